package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.BanzukeRecord;

/**
 * Abstract base for list screens that combine an included error binding, a RecyclerView and a
 * BanzukeRecord whose values the subclass shows.
 */
abstract public class ListBindingBase extends ViewDataBinding {

    public final ErrorLayoutBinding errorBinding;

    public final static int DEFAULT_ID = 0;
    public final RecyclerView recyclerView;
    public BanzukeRecord record;

    public ListBindingBase(Object objectView, View view, ErrorLayoutBinding objectSumoCircleView, RecyclerView objectRecyclerView) {
        // Two observed slots: ListFragmentBinding treats slot 0 as the error binding and slot 1 as
        // the record.
        super(2, view, objectView);
        errorBinding = objectSumoCircleView;
        recyclerView = objectRecyclerView;
    }

    public abstract void setRecord(BanzukeRecord record);
}
