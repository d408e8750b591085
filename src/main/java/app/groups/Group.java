package app.groups;

import app.adapter.DataBindingItem;

/**
 * A part of a list: a single row or a run of rows. Tells its observer when rows come or go.
 */
public interface Group {
    int getItemCount();

    DataBindingItem getItem(int position);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
