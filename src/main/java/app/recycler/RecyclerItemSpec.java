package app.recycler;

import android.view.View;

import app.favorite.FavoriteList;

/**
 * The retry action of a list's error view; kind 1 loads the favourites list again.
 */
public final class RecyclerItemSpec implements View.OnClickListener {
    public final FavoriteList list;
    public final int kind;

    public RecyclerItemSpec(FavoriteList list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        list.loadItems();
    }
}
