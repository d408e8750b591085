/*
 * RegisterFragment for the Heya category, pairing HeyaAdapter with HeyaFavoriteList. updateItems
 * maps raw items through ListFunction kind 3 together with the selections and swaps the result
 * into the adapter.
 */
package app.register2;

import java.util.LinkedList;
import java.util.List;

import app.dispatch.Observable;
import app.favorite.FavoriteList;
import app.favorite.HeyaFavoriteList;
import app.functions.ListFunction;
import app.ellaro.EllaroCategory;
import app.register.FilterableAdapter;
import app.register.HeyaAdapter;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.Heya;

public class HeyaFragment extends RegisterFragment {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final EllaroCategory getCategory() {
        return EllaroCategory.Heya;
    }

    @Override
    public final FilterableAdapter createAdapter(RegisterFragment fragment, int selectedTabIndex) {
        return new HeyaAdapter(fragment, selectedTabIndex);
    }

    @Override
    public final FavoriteList<Heya> createViewModel() {
        return new HeyaFavoriteList(getContext());
    }

    @Override
    public final void updateItems(FilterableAdapter adapter, List rawItems, List selections) {
        // The cast holds only for adapters made by createAdapter.
        HeyaAdapter heyaAdapter = (HeyaAdapter) adapter;
        LinkedList items = Observable.of(rawItems)
                .map(new ListFunction(selections, 3))
                .toLinkedList();
        // Rows are cleared, refilled and announced in that order, then the same list goes to
        // applyItems.
        heyaAdapter.items.clear();
        heyaAdapter.items.addAll(items);
        heyaAdapter.notifyItemsChanged();
        heyaAdapter.applyItems(items);
    }
}
