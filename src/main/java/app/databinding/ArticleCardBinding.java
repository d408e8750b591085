/*
 * Maps a card layout's views into slots and hands the image, title, date and tanimachi_only views
 * to TripleTextBinding. The constructor maps the views, clears the root's mapping tag, stores
 * itself on the view and calls invalidateAll. The binding has no variables, so a rebind pass only
 * resets its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

public final class ArticleCardBinding extends TripleTextBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    static {
        // These views are found by id; slot 0 is left for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textArticleTitle, 3);
        sViewsWithIds.put(R.id.textDatetime, 4);
        sViewsWithIds.put(R.id.tanimachi_only, 5);
    }

    public ArticleCardBinding(View view, DataBindingComponent component) {
        // The layout's views are mapped once and handed to the constructor below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private ArticleCardBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view,
                (ImageView) views[2],
                (TextView) views[5],
                (TextView) views[3],
                (TextView) views[4]);
        final CardView cardView = (CardView) views[1];
        ((LinearLayout) views[0]).setTag(null);
        // Stores this binding under the library's dataBinding tag id, so the binding can later be
        // found from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit used here. Any nonzero value makes hasPendingBindings report true
            // until executeBindings resets it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
