/*
 * Lists Heya entries in a RecyclerView for the register screen and filters them by text. Each bind
 * wraps the row's HeyaItem in a HeyaFavorite view model, together with the fragment's callback and
 * a ToggleConsumer built from this adapter and the item.
 */
package app.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.Heya;

import app.callbacks.ToggleConsumer;
import app.databinding.LinearContentBinding;
import app.favorite.HeyaFavorite;
import app.register2.RegisterFragment;
import app.text.KanaUtils;

public final class HeyaAdapter extends FilterableAdapter {
    /**
     * Pairs a Heya with a mutable selected flag for its row.
     */
    public static final class HeyaItem implements Serializable {
        private static final long serialVersionUID = -6475520992112915984L;
        public final Heya heya;
        public boolean selected;

        public HeyaItem(Heya heya, boolean selected) {
            this.heya = heya;
            this.selected = selected;
        }
    }

    public static final class HeyaHolder extends RecyclerView.ViewHolder {
        public final LinearContentBinding binding;

        public HeyaHolder(View view) {
            super(view);
            this.binding = (LinearContentBinding) DataBindingUtil.bind(view);
        }
    }

    public HeyaAdapter(RegisterFragment registerFragment, int allHeyaCount) {
        super(registerFragment, allHeyaCount);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        HeyaHolder hld = (HeyaHolder) holder;
        Context context = hld.itemView.getContext();
        final HeyaItem item = (HeyaItem) getItem(pos);
        // A fresh view model and consumer are built on each bind, so a recycled row follows the
        // item now at its position.
        HeyaFavorite heyaFavorite = new HeyaFavorite(context, this.selectionCallback, item, new ToggleConsumer(2, this, item));
        hld.binding.setItem(heyaFavorite);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // All rows share one layout; the second argument is the view type, not a position, and it
        // is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_heya_register, parent, false);
        return new HeyaHolder(view);
    }

    @Override
    public final boolean matchesFilter(Object obj, String str) {
        HeyaItem item = (HeyaItem) obj;
        // An empty or null query keeps every row. Otherwise a row matches when the query occurs
        // anywhere, ignoring case, in the name, the reading, or the reading after
        // KanaUtils.convertKana. Pattern.quote makes characters such as '.' literal. Example:
        // query "ab" matches name "xABy", because .* surrounds the query and (?i) applies to the
        // quoted text.
        boolean z = TextUtils.isEmpty(str) || item.heya.getName().matches(".*(?i)" + Pattern.quote(str) + ".*") || item.heya.getNameYomi().matches(".*(?i)" + Pattern.quote(str) + ".*") || KanaUtils.convertKana(item.heya.getNameYomi()).matches(".*(?i)" + Pattern.quote(str) + ".*");
        return z;
    }
}
