/*
 * Maps an article row's nine id-found views plus the root into slots and passes eight of them to
 * ArticleBaseBinding. The constructor maps the views, clears the root tag, stores itself on the
 * view under the dataBinding id and invalidates. The binding has no variables, so a rebind pass
 * only resets the dirty flag to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

public final class ArticleItemBinding extends ArticleBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewClickArticle, 1);
        sViewsWithIds.put(R.id.viewClickColumn, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.textArticleTitle, 4);
        sViewsWithIds.put(R.id.textDatetime, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.thumbnail, 7);
        sViewsWithIds.put(R.id.blogTitle, 8);
        sViewsWithIds.put(R.id.buttonReadMore, 9);
    }

    public ArticleItemBinding(View view, DataBindingComponent component) {
        // The layout's views are mapped once and handed to the constructor below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private ArticleItemBinding(DataBindingComponent component, View view, Object[] views) {
        // Slots go to parameters by position: blogTitle (8) becomes titleView, divider (6)
        // dividerView, imageView (3) thumbnailView, textArticleTitle (4) dateView, textDatetime
        // (5) bodyView, thumbnail (7) photoView, viewClickArticle (1) clickColumnView, and
        // viewClickColumn (2) clickArticleView.
        super(component, view,
                (TextView) views[8],
                (View) views[6],
                (ImageView) views[3],
                (TextView) views[4],
                (TextView) views[5],
                (ImageView) views[7],
                (View) views[1],
                (View) views[2]);
        final TextView buttonReadMore = (TextView) views[9];
        ((LinearLayout) views[0]).setTag(null);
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
            // Setting 2 rather than 0 keeps hasPendingBindings true until the scheduled
            // executeBindings clears it.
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
