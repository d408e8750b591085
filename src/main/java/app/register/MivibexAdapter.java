/*
 * Shows Mivibex entries grouped under section headers in one RecyclerView, and filters them by
 * text. The base items list holds lightweight MivibexItem rows. The headers list holds
 * QuabefenPagerAdapter.Division values, and mivibexItems holds MivibexFragment.MivibexItem values;
 * each row's index points into one of these two lists. RecyclerView asks getItemViewType for a
 * row's code, and onCreateViewHolder turns that code back into a MivibexViewType to build the
 * matching holder. onBindViewHolder then uses the row's index to fetch the header label or the
 * entry to show.
 */
package app.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.Mivibex;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.callbacks.StateConsumer;
import app.databinding.ProfileBindingBase;
import app.databinding.TitleBaseBinding;
import app.favorite.MivibexFavorite;
import app.register2.RegisterFragment;
import app.register2.MivibexFragment;
import app.text.KanaUtils;

/**
 * Header rows and mivibex rows share one list. Each MivibexItem holds its row type and an index
 * into the list for that type.
 */
public final class MivibexAdapter extends FilterableAdapter<MivibexAdapter.MivibexItem, RecyclerView.ViewHolder> {
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TitleBaseBinding binding;

        public HeaderHolder(View view) {
            super(view);
            this.binding = (TitleBaseBinding) DataBindingUtil.bind(view);
        }
    }

    public static final class MivibexHolder extends RecyclerView.ViewHolder {
        public final ProfileBindingBase binding;

        public MivibexHolder(View view) {
            super(view);
            this.binding = (ProfileBindingBase) DataBindingUtil.bind(view);
        }
    }

    public static final class MivibexItem implements Serializable {
        private static final long serialVersionUID = 6004613784849205054L;
        /**
         * This indexes into headers for Header rows and into mivibexItems for Item rows.
         */
        public final int index;
        public final MivibexViewType type;

        public MivibexItem(MivibexViewType type, int index) {
            this.type = type;
            this.index = index;
        }
    }

    /**
     * Ties each row type to the int code that RecyclerView passes around as the view type, and to
     * the layout its holder inflates. Each constant builds its own holder class, which is the
     * class onBindViewHolder casts to.
     */
    public enum MivibexViewType {
        Header(0, R.layout.list_item_mivibex_header_register) {
            @Override
            public final RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return new HeaderHolder(inflater.inflate(this.layoutId, parent, false));
            }
        },
        Item(1, R.layout.list_item_mivibex_register) {
            @Override
            public final RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return new MivibexHolder(inflater.inflate(this.layoutId, parent, false));
            }
        };
        
        public final int code;
        public final int layoutId;

        private MivibexViewType(int code, int layoutId) {
            this.code = code;
            this.layoutId = layoutId;
        }

        /**
         * Linear search over the constants. Codes must stay distinct because the first match wins,
         * and an unknown code throws IllegalArgumentException.
         */
        public static MivibexViewType fromCode(int index) {
            for (MivibexViewType indexTypeValue : values()) {
                if (indexTypeValue.code == index) {
                    return indexTypeValue;
                }
            }
            throw new IllegalArgumentException(p_2.g("invalid index, index = ", index));
        }

        public abstract RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);
    }

    /**
     * Both lists must be filled before rows that reference them are bound or filtered, because an
     * index past their end throws.
     */
    public final ArrayList headers = new ArrayList();
    public final ArrayList mivibexItems = new ArrayList();

    public MivibexAdapter(RegisterFragment registerFragment, int pickCount) {
        super(registerFragment, pickCount);
    }

    @Override
    public final int getItemViewType(int pos) {
        return ((MivibexItem) getItem(pos)).type.code;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int index = ((MivibexItem) getItem(pos)).index;
        MivibexViewType type = MivibexViewType.fromCode(getItemViewType(pos));
        Context context = holder.itemView.getContext();
        // Header rows only set a title string, taken from the Division's labelRes resource.
        if (type == MivibexViewType.Header) {
            ((HeaderHolder) holder).binding.setTitle(context.getString(((QuabefenPagerAdapter.Division) this.headers.get(index)).labelRes));
            return;
        }
        MivibexFragment.MivibexItem item = (MivibexFragment.MivibexItem) this.mivibexItems.get(index);
        // A new view model and StateConsumer are created on each bind, so a recycled row is tied
        // to the entry now at that position.
        MivibexFavorite favorite = new MivibexFavorite(context, this.selectionCallback, item, new StateConsumer(1, this, item));
        ((MivibexHolder) holder).binding.setViewModel(favorite);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return MivibexViewType.fromCode(viewType).createViewHolder(inflater, parent);
    }

    @Override
    public final boolean matchesFilter(Object obj, String str) {
        MivibexItem item = (MivibexItem) obj;
        // An empty or null query keeps every row, headers included; any other query drops all
        // headers and keeps only the entries that match.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        if (item.type == MivibexViewType.Header) {
            return false;
        }
        Mivibex mivibex = ((MivibexFragment.MivibexItem) this.mivibexItems.get(item.index)).mivibex;
        // Matches when the quoted query appears anywhere, ignoring case, in getShikona, in
        // getShikonaYomi, or in that reading after KanaUtils.convertKana. Example: query "ta"
        // keeps an entry whose shikona contains "TA" or "ta".
        if (mivibex.getShikona().matches(".*(?i)" + Pattern.quote(str) + ".*") || mivibex.getShikonaYomi().matches(".*(?i)" + Pattern.quote(str) + ".*") || KanaUtils.convertKana(mivibex.getShikonaYomi()).matches(".*(?i)" + Pattern.quote(str) + ".*")) {
            return true;
        }
        return false;
    }
}
