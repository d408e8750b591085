/*
 * RegisterFragment for the BirthPlace category, pairing BirthplaceAdapter with
 * BirthplaceFavoriteList. updateItems maps each raw item through SettingsFunction kind 5 together
 * with the selections, then replaces the adapter's rows with the result.
 */
package app.register2;

import java.util.LinkedList;
import java.util.List;

import app.dispatch.Observable;
import app.favorite.BirthplaceFavoriteList;
import app.favorite.FavoriteList;
import app.functions.SettingsFunction;
import app.ellaro.EllaroCategory;
import app.register.BirthplaceAdapter;
import app.register.FilterableAdapter;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace.Birthplace;

public class BirthplaceFragment extends RegisterFragment {

    public static final int DEFAULT_INDEX = 0;
    /** Read by SettingsFunction kind 5 only to load this class; it carries no layout. */
    public static final int ITEM_LAYOUT = 0;

    @Override
    public final EllaroCategory getCategory() {
        return EllaroCategory.BirthPlace;
    }

    @Override
    public final FilterableAdapter createAdapter(RegisterFragment fragment, int selectedTabIndex) {
        return new BirthplaceAdapter(fragment, selectedTabIndex);
    }

    @Override
    public final FavoriteList<Birthplace> createViewModel() {
        // getContext needs the fragment attached; RegisterFragment calls this from onViewCreated.
        return new BirthplaceFavoriteList(getContext());
    }

    @Override
    public final void updateItems(FilterableAdapter adapter, List rawItems, List selections) {
        // The cast holds only for adapters made by createAdapter above.
        BirthplaceAdapter birthplaceAdapter = (BirthplaceAdapter) adapter;
        LinkedList items = Observable.of(rawItems)
                .map(new SettingsFunction(selections, 5))
                .toLinkedList();
        // Clearing before addAll leaves no old rows behind; notifyItemsChanged runs once the list
        // is complete, and applyItems then gets the same list.
        birthplaceAdapter.items.clear();
        birthplaceAdapter.items.addAll(items);
        birthplaceAdapter.notifyItemsChanged();
        birthplaceAdapter.applyItems(items);
    }
}
