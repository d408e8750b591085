/*
 * Abstract binding base for a layout with one RecyclerView. It holds the list adapter and contents
 * variables, which concrete subclasses assign through the two abstract setters and then bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.column.ColumnDetailFragment;
import viewmodel.BanzukeItem;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final static int NO_ID = 0;

    public final RecyclerView recyclerView;

    public ColumnDetailFragment listAdapter;

    public BanzukeItem contents;

    public RecyclerBaseBinding(Object bindingComponent, View root
        , RecyclerView recyclerView
        ) {
        super(1, root, bindingComponent);
        this.recyclerView = recyclerView;
    }

    public abstract void setListAdapter(ColumnDetailFragment ListAdapter);

    public abstract void setContents(BanzukeItem contents);
}
