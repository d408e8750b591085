/*
 * Shows birthplace entries in a RecyclerView for the register screen, with one layout for every
 * row. Each bind wraps the row's BirthplaceItem in a BirthplaceFavorite view model. That model
 * also receives the fragment's callback and a SelectionListener, so toggling a row updates both
 * the item's selected flag and the shared selection count kept by FilterableAdapter.
 */
package app.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace.Birthplace;

import app.databinding.HeaderContainerBinding;
import app.favorite.BirthplaceFavorite;
import app.presentation.Presentable;
import app.register2.RegisterFragment;

public final class BirthplaceAdapter extends FilterableAdapter {
    public static final class BirthplaceHolder extends RecyclerView.ViewHolder {
        public final HeaderContainerBinding binding;

        public BirthplaceHolder(View view) {
            super(view);
            this.binding = (HeaderContainerBinding) DataBindingUtil.bind(view);
        }
    }

    /**
     * Pairs a birthplace with its selection state; SelectionListener changes selected in place
     * when the row is toggled.
     */
    public static final class BirthplaceItem implements Serializable {
        private static final long serialVersionUID = -6475520992112915984L;
        public final Birthplace birthplace;
        public boolean selected;

        public BirthplaceItem(Birthplace birthplace, boolean selected) {
            this.birthplace = birthplace;
            this.selected = selected;
        }
    }

    /**
     * The given number becomes the starting value of the adapter's selection count.
     */
    public BirthplaceAdapter(RegisterFragment registerFragment, int areaCount) {
        super(registerFragment, areaCount);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The casts assume every holder came from onCreateViewHolder and every entry in items is a
        // BirthplaceItem.
        BirthplaceHolder hld = (BirthplaceHolder) holder;
        Context context = hld.itemView.getContext();
        BirthplaceItem item = (BirthplaceItem) getItem(pos);
        // A new listener and view model are built on every bind, so a recycled row is tied to the
        // item now at its position.
        SelectionListener listener = new SelectionListener(this, item);
        Presentable categorySwitchCallback = this.selectionCallback;
        BirthplaceFavorite birthplaceFavorite = new BirthplaceFavorite(context, categorySwitchCallback, item, listener);
        hld.binding.setSummary(birthplaceFavorite);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_birthplace_register, parent, false);
        return new BirthplaceHolder(view);
    }

    @Override
    public final boolean matchesFilter(Object obj, String str) {
        BirthplaceItem item = (BirthplaceItem) obj;
        return true;
    }
}
