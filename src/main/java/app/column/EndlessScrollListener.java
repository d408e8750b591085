/*
 * Loads pages one at a time for a RecyclerView that uses a LinearLayoutManager. Each scroll
 * updates the counts and clears the loading flag once more items have arrived. Near the end it
 * posts LoadMoreRunnable and sets the flag again, so only one request is queued per page. The
 * runnable fetches the next page from a ColumnDetailFragment's BanzukeItem on the io scheduler and
 * handles completion on the main scheduler, or shows the offline and retry views.
 */
package app.column;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.di.Singletons;

import app.eventstore.CallbackAdapter;

import app.scheduler3.AndroidSchedulers;


import app.push.ActionDispatcher;


import app.util2.NetworkChecker;

import viewmodel.BanzukeItem;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
   public int visibleItemCount;
   public int totalItemCount;
   /**
    * The item count recorded when the last page arrived; a count above it ends the loading state.
    */
   public int previousTotal = 0;
   /**
    * Starts true, so no request fires until a scroll sees the item count grow or the list empty.
    */
   public boolean loading = true;
   public final EndlessScrollListener.LoadMoreRunnable loadMoreRunnable = new EndlessScrollListener.LoadMoreRunnable();
   public final LinearLayoutManager layoutManager;

   public EndlessScrollListener(LinearLayoutManager layoutManager) {
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      this.visibleItemCount = recyclerView.getChildCount();
      LinearLayoutManager layoutManager = this.layoutManager;
      this.totalItemCount = layoutManager.getItemCount();
      int firstVisible = layoutManager.findFirstVisibleItemPosition();
      if (this.loading) {
         int total = this.totalItemCount;
         // Example: with previousTotal 20, a new total of 30 ends loading and stores 30. A total
         // of 0 also ends it, so an empty list can still ask for a page.
         if (total > this.previousTotal || total == 0) {
            this.loading = false;
            this.previousTotal = total;
         }
      }

      // Request the next page once the list is within five items of its end.
      if (!this.loading) {
         int remaining = this.totalItemCount - this.visibleItemCount;
         firstVisible += 5;
         // Example: 30 items with 8 on screen leaves 22. firstVisible 17 plus 5 is also 22, so the
         // request fires.
         if (remaining <= firstVisible) {
            // Posting defers the load until this scroll callback has returned. Setting loading at
            // once blocks repeat posts from later scroll events.
            recyclerView.post(this.loadMoreRunnable);
            this.loading = true;
         }
      }

   }

   public final class LoadMoreRunnable implements Runnable {
      @Override
      public final void run() {
         // Because of this cast, the runnable works only when the enclosing listener is a
         // ColumnDetailFragment.ScrollListener.
         BanzukeItem viewModel = ((ColumnDetailFragment.ScrollListener)EndlessScrollListener.this).owner.viewModel;
         // A nextPage of 0 skips the load.
         if (viewModel.nextPage() != 0) {
            if (!NetworkChecker.isOnline(viewModel.context)) {
               // When offline, 0 shows the offline and retry views and 8 hides the progress view.
               // loading stays true until a reload clears it.
               viewModel.setOfflineVisibility(0);
               viewModel.setProgressVisibility(8);
               viewModel.setRetryVisibility(0);
            } else {
               CallbackAdapter loadAction = new CallbackAdapter(viewModel, 11);
               // The load runs on Singletons.io, and completion is observed on the
               // main scheduler.
               io.reactivex.rxjava3.core.Completable subscribed = Completable.create(loadAction).subscribeOn(Singletons.io);
               Scheduler mainScheduler = AndroidSchedulers.getScheduler();
               Completable observed = new CompletableObserveOn(subscribed, mainScheduler);
               ActionDispatcher onComplete = new ActionDispatcher(viewModel, 10);
               // Errors get no handler of their own here and go to the ON_ERROR_MISSING consumer.
               // Completion runs ActionDispatcher with code 10.
               observed.subscribe(new CallbackCompletableObserver(io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, onComplete));
            }
         }
      }
   }
}
