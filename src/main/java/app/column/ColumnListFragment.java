/*
 * Shows the column list. It creates a BanzukeRecord view model from the context, binds it to the
 * column_list_fragment layout and puts the view model's adapter on the RecyclerView. It loads when
 * the view is created and again on each reload.
 */
package app.column;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.reload.Reloadable;
import app.databinding.ListBindingBase;

import jp.lanvavex.sumo.R;

import viewmodel.BanzukeRecord;

public class ColumnListFragment extends Fragment implements Reloadable {
   public BanzukeRecord viewModel;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.viewModel = new BanzukeRecord(this.requireContext());
      LayoutInflater layoutInflater = this.getLayoutInflater();
      int bindingId = ListBindingBase.DEFAULT_ID;
      DataBinderMapperImpl mapper = new DataBinderMapperImpl();
      ListBindingBase listBinding = (ListBindingBase)androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.column_list_fragment, null, false);
      listBinding.setRecord(this.viewModel);
      // No layout manager is set here, so the RecyclerView must get one elsewhere, such as the
      // layout XML, before any items appear.
      listBinding.recyclerView.setAdapter(this.viewModel.adapter);
      View root = listBinding.getRoot();
      return root;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      this.viewModel.load();
   }

   @Override
   public final void reload() {
      this.viewModel.load();
   }
}
