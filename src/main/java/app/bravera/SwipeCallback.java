/*
 * Drives drag-to-reorder and swipe-to-unfollow on one EllaroBaseFragment's list. onMove reorders
 * the adapter as the row moves. When a row is released, clearView resets the row's look and, if
 * the adapter's id order differs from selectedIds, sends that order through the presenter's edit
 * source. onSwiped removes the row, stores the remaining ids in selectedIds and calls the
 * category's unfollow endpoint. On success it calls notifyRefresh, and on failure it reloads the
 * list.
 */
package app.bravera;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EllaroEditAdapter;
import app.api.SumoApiClient;
import app.dispatch2.DispatchAdapter;
import app.ellaro.EllaroCategory;
import app.errors.ErrorConsumer;
import app.registration.ListPresenter;


import java.util.WeakHashMap;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;

import androidx.core.view.ViewCompat;

public final class SwipeCallback extends ItemTouchHelper.Callback {
    public final EllaroBaseFragment fragment;

    public SwipeCallback(EllaroBaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // restore the elevation kept in the view's tag
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        // The tag holds the elevation saved before the drag raised the row. A Float is restored,
        // and the tag is then cleared so a reused holder can't restore a stale value.
        if (tag instanceof Float) {
            float elevation = (Float) tag;
            ViewCompat.setElevation(view, elevation);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        // Clears the drag or swipe offset so a recycled view starts from its resting place.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        EllaroBaseFragment fragment = this.fragment;
        // After a swipe, onSwiped has already copied the ids, so the lists match and nothing is
        // sent. Example: selectedIds [3, 5, 7] against adapter ids [5, 3, 7] differ, so [5, 3, 7]
        // is sent.
        if (!fragment.selectedIds.equals(fragment.getAdapter().getIds())) {
            ListPresenter presenter = fragment.viewModel;
            // ignoreElement drops the edit source's value so only completion or error matters, and
            // subscribeOn runs the request on the io scheduler instead of the calling thread.
            io.reactivex.rxjava3.core.Completable completable = presenter.createEditSource(fragment.getContext(), fragment.getAdapter().getIds()).ignoreElement().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
            io.reactivex.rxjava3.core.Scheduler scheduler = app.scheduler3.AndroidSchedulers.getScheduler();
            // Errors go to ErrorConsumer(presenter, 8). Completion goes to
            // DispatchAdapter(presenter, 10), observed on the app.scheduler3.AndroidSchedulers.getScheduler() scheduler.
            new io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn(completable, scheduler)
                    .subscribe(new io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(
                            new ErrorConsumer(presenter, 8),
                            new DispatchAdapter(presenter, 10)
                    ));
        }
    }

    /** Rows move up and down (reorder) and are swiped away sideways (unfollow). */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    /** The row moves at once; the new order is saved when it is released (clearView). */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Returning true tells ItemTouchHelper the row was moved, so the drag goes on from the new
        // position.
        fragment.getAdapter().moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    /**
     * A swiped row is unfollowed on the server and leaves the list; when the server refuses, the
     * list is loaded again so the row comes back.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        final EllaroEditAdapter adapter = fragment.getAdapter();
        // The row is removed first and its id is read from the removed item. The remaining ids are
        // stored so the clearView that follows sees no order change to send.
        final int id = adapter.idOf(adapter.removeItem(viewHolder.getAdapterPosition()));
        fragment.selectedIds = adapter.getIds();
        final SumoApiClient api = SumoApplication.getComponent(fragment.requireContext());
        final EllaroCategory category = (EllaroCategory) fragment.requireArguments().getSerializable("key_category");
        // Any category other than Mivibex and Heya, null included, goes to the birthplace
        // endpoint.
        final io.reactivex.rxjava3.core.Completable unfollow = category == EllaroCategory.Mivibex ? api.unfollowMivibex(id)
                : category == EllaroCategory.Heya ? api.unfollowHeya(id) : api.unfollowBirthplace(id);
        // The subscription is handed to the fragment's addDisposable. On error the presenter
        // reloads the list, which brings the removed row back if the server still holds it.
        fragment.addDisposable(unfollow.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(app.scheduler3.AndroidSchedulers.getScheduler())
                .subscribe(fragment::notifyRefresh, error -> fragment.viewModel.refresh()));
    }
}
