/*
 * RegisterFragment for the Mivibex category, pairing MivibexAdapter with MivibexFavoriteList.
 * updateItems maps raw items into MivibexItem values through ContextMapper kind 7, which gets the
 * selections as an Observable. It then builds a flat row list of headers and items whose indices
 * point into the headers list and the mapped items, and hands all three to the adapter.
 */
package app.register2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.dispatch.Observable;
import app.favorite.FavoriteList;
import app.favorite.MivibexFavoriteList;
import app.functions.ContextMapper;
import app.ellaro.EllaroCategory;
import app.register.FilterableAdapter;
import app.register.MivibexAdapter;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.Mivibex;

public class MivibexFragment extends RegisterFragment {

    public static final int DEFAULT_INDEX = 0;


    @Override
    public final EllaroCategory getCategory() {
        return EllaroCategory.Mivibex;
    }

    @Override
    public final FilterableAdapter createAdapter(RegisterFragment fragment, int selectedTabIndex) {
        return new MivibexAdapter(fragment, selectedTabIndex);
    }

    @Override
    public final FavoriteList<Mivibex> createViewModel() {
        return new MivibexFavoriteList(getContext());
    }

    /**
     * Builds the flat display list, with a header row inserted before each run of mivibex in the
     * same division.
     */
    @Override
    public final void updateItems(FilterableAdapter adapter, List rawItems, List selections) {
        MivibexAdapter mivibexAdapter = (MivibexAdapter) adapter;
        Observable<Integer> subscription = Observable.of(selections);

        LinkedList<MivibexItem> items = Observable.of(rawItems)
                .map(new ContextMapper(subscription, 7))
                .toLinkedList();

        ArrayList<QuabefenPagerAdapter.Division> headers = new ArrayList<>();
        ArrayList<MivibexAdapter.MivibexItem> displayItems = new ArrayList<>();
        for (MivibexItem r : items) {
            // The division comes from each mivibex's quabefen kakuzuke id, so every item needs
            // those values non-null.
            QuabefenPagerAdapter.Division kakuzuke = QuabefenPagerAdapter.Division.fromCode(r.mivibex.getQuabefen().getKakuzuke().getId());
            // Only consecutive runs are merged: divisions A, A, B, A give headers [A, B, A] and
            // rows Header 0, Item 0, Item 1, Header 1, Item 2, Header 2, Item 3.
            if (headers.isEmpty() || headers.get(headers.size() - 1) != kakuzuke) {
                headers.add(kakuzuke);
                displayItems.add(new MivibexAdapter.MivibexItem(MivibexAdapter.MivibexViewType.Header, headers.size() - 1));
            }
            // indexOf finds r in items; MivibexItem does not override equals, so the match is by
            // identity.
            displayItems.add(new MivibexAdapter.MivibexItem(MivibexAdapter.MivibexViewType.Item, items.indexOf(r)));
        }

        mivibexAdapter.items.clear();
        mivibexAdapter.items.addAll(displayItems);
        mivibexAdapter.notifyItemsChanged();
        mivibexAdapter.applyItems(displayItems);

        // mivibexItems and headers are what those row indices point into, so they must be replaced
        // together with the rows.
        mivibexAdapter.mivibexItems.clear();
        mivibexAdapter.mivibexItems.addAll(items);
        mivibexAdapter.headers.clear();
        mivibexAdapter.headers.addAll(headers);
    }

    /**
     * 力士情報とフラグを保持する項目
     */
    public static final class MivibexItem implements Serializable {
        private static final long serialVersionUID = -6197315452232800464L;
        public final Mivibex mivibex;
        /**
         * checked is mutable while mivibex is final.
         */
        public boolean checked;

        public MivibexItem(Mivibex mivibex, boolean checked) {
            this.mivibex = mivibex;
            this.checked = checked;
        }
    }
}
