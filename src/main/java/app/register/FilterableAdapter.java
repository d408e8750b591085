/*
 * Base RecyclerView adapter for the register lists; it holds the rows, the fragment used as the
 * selection callback and a selection count. Subclasses supply matchesFilter. The count lives in a
 * LiveData whose setValue override also emits into the checkedItems subject, so observers of
 * either one see the same numbers.
 */
package app.register;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.BaseRecyclerAdapter;
import app.dispatch.Maybe;
import app.presentation.Presentable;
import app.register2.RegisterFragment;

public abstract class FilterableAdapter<V, H extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<V, H> {
    /** The selection count as a stream: every value set on counts is passed on here. */
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<Integer> checkedItems = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    public final MutableLiveData<Integer> counts = new MutableLiveData<Integer>() {
        @Override
        public void setValue(Integer value) {
            super.setValue(value);
            checkedItems.onNext(value);
        }
    };
    public final ArrayList items = new ArrayList();
    public final Presentable selectionCallback;

    public FilterableAdapter(RegisterFragment registerFragment, int maxSelectionCount) {
        this.selectionCallback = registerFragment;
        // LiveData.setValue must run on the main thread, so the adapter has to be built there; the
        // BehaviorSubject then replays this starting value to later subscribers.
        this.counts.setValue(Integer.valueOf(maxSelectionCount));
    }

    public abstract boolean matchesFilter(Object obj, String str);

    /**
     * Returns 0 while the count holds null.
     */
    public final int currentCount() {
        return ((Integer) Maybe.ofNullable((Integer) this.counts.getValue()).orElse(Integer.valueOf(0))).intValue();
    }

}
