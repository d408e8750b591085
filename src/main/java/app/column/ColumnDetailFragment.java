/*
 * Shows one column's article list and loads it page by page. The column id argument creates a
 * BanzukeItem view model, whose adapter fills a vertical RecyclerView. A ScrollListener attached
 * to that list asks the view model for the next page when the user scrolls near the end. The
 * listener is kept in a field so reload can clear its loading flag before loading again, and
 * onViewCreated starts the first load.
 */
package app.column;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.d0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LifecycleFragment;
import app.reload.Reloadable;
import app.databinding.RecyclerBaseBinding;
import app.eventstore.ComposedActions;

import jp.lanvavex.sumo.R;

import viewmodel.BanzukeItem;

public class ColumnDetailFragment extends LifecycleFragment implements Reloadable {
   public static final String COLUMN_ID_KEY = d0_2.i(ColumnDetailFragment.class, new StringBuilder(), "_column_id_key");
   /**
    * Set in onCreateView. reload reads it, so calling reload before onCreateView throws a
    * NullPointerException.
    */
   public ColumnDetailFragment.ScrollListener scrollListener;
   public BanzukeItem viewModel;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context context = this.requireContext();
      // getString returns null when the key is absent, and that null goes straight into the view
      // model.
      String columnId = this.requireArguments().getString(COLUMN_ID_KEY);
      this.viewModel = new BanzukeItem(context, columnId);
      LayoutInflater layoutInflater = this.getLayoutInflater();
      int bindingId = RecyclerBaseBinding.NO_ID;
      DataBinderMapperImpl mapper = new DataBinderMapperImpl();
      RecyclerBaseBinding detailBinding = (RecyclerBaseBinding)androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.column_detail_fragment, null, false);
      detailBinding.setContents(this.viewModel);
      detailBinding.setListAdapter(this);
      this.requireContext();
      // Orientation 1 is vertical, and false keeps the normal item order. The scroll listener
      // shares this manager and reads its item count and first visible position.
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
      RecyclerView recyclerView = detailBinding.recyclerView;
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(this.viewModel.adapter);
      this.viewModel.adapter.listener = new ComposedActions(this, 5);
      ColumnDetailFragment.ScrollListener listener = new ColumnDetailFragment.ScrollListener(this, layoutManager);
      this.scrollListener = listener;
      recyclerView.addOnScrollListener(listener);
      View root = detailBinding.getRoot();
      return root;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      this.viewModel.load();
   }

   @Override
   public final void reload() {
      // Clearing loading lets the next scroll near the end request a page even if the item count
      // has not grown. onScrolled only clears the flag itself when the count rises or drops to
      // zero.
      this.scrollListener.loading = false;
      this.viewModel.load();
   }

   /**
    * Gives LoadMoreRunnable a path, through owner, to this fragment's view model.
    */
   public class ScrollListener extends EndlessScrollListener {
      public final ColumnDetailFragment owner;

      public ScrollListener(ColumnDetailFragment owner, LinearLayoutManager layoutManager) {
         super(layoutManager);
         this.owner = owner;
      }
   }
}
