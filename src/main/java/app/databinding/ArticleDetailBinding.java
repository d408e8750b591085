/*
 * Binds an article detail screen to a DetailData object: it maps the layout's views into slots,
 * observes the detail for property changes, and renders the article body as HTML in a WebView
 * while toggling an included error layout and a scroll view. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the lock and updates only the views whose bits are set. The included error layout is
 * invalidated and executed together with this binding.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.Article;
import android.view.View.OnClickListener;
import jp.lanvavex.sumo.R;
import viewmodel.DetailData;

public final class ArticleDetailBinding extends WebPageBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Ten binding slots in all: the error_layout include nested in slot 0 is placed in slot 3,
        // and the six views known only by id fill slots 4 to 9.
        includes = new ViewDataBinding.IncludedLayouts(
            10);
        includes.setIncludes(
            0, new String[] {"error_layout"}, new int[] {3}, new int[] {R.layout.error_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.thumbnail, 4);
        viewsWithIds.put(R.id.blogTitle, 5);
        viewsWithIds.put(R.id.buttonReadMore, 6);
        viewsWithIds.put(R.id.divider, 7);
        viewsWithIds.put(R.id.textArticleTitle, 8);
        viewsWithIds.put(R.id.textDatetime, 9);
    }
    public final ErrorLayoutBinding errorLayout;
    public final NestedScrollView scrollView;

    public ArticleDetailBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings fills the array from the view tree: slot 0 is the root ConstraintLayout, 1
        // the scroll view, 2 the WebView and 3 the included error binding.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ArticleDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (WebView) bindings[2]
            );
        this.errorLayout = (ErrorLayoutBinding) bindings[3];
        if (this.errorLayout != null) {
            // Links the include to this binding so that its rebinds are driven from here.
            setContainedBinding(this.errorLayout);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.contentWebView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, and every mask tested in executeBindings
                // contains it, so one pass rebinds every view; the assignment replaces the
                // all-ones starting value rather than adding to it.
                mDirtyFlags = 0x10L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setDetail(DetailData Detail) {
        // Registers the new detail as observed local field 0, so that its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Detail);
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((DetailData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetail(DetailData Detail, int fieldId) {
        // Each observed property id gets its own bit: 0 (the whole object) sets 0x1, 5 sets 0x2, 4
        // sets 0x4 and 1 sets 0x8; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Take a snapshot and clear it under the lock, so a change that arrives during binding
            // sets fresh bits and is handled in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        DetailData detail = this.detail;
        OnClickListener clickHandler;
        String htmlText;
        int errorVisibility;
        int scrollVisibility;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 combines the detail, property-1 and invalidate bits. For example, a property-1
            // change alone gives flags 0x8, which hits this mask and rereads
            // detail.article.content. A null detail or a null article leaves htmlText null.
            if ((dirtyFlags & 0x19L) != 0) {
                Article article;
                if (detail != null) {
                    article = detail.article;
                } else {
                    article = null;
                }
                if (article != null) {
                    htmlText = article.content;
                } else {
                    htmlText = null;
                }
            } else {
                htmlText = null;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. With a detail present its error visibility
            // property decides; with a null detail it is shown.
            errorVisibility = (dirtyFlags & 0x13L) != 0 && detail != null ? detail.errorVisibility : 0;
            scrollVisibility = (dirtyFlags & 0x15L) != 0 && detail != null ? detail.scrollVisibility : 0;
            clickHandler = (dirtyFlags & 0x11L) != 0 && detail != null ? detail.clickHandler : null;
        } else {
            clickHandler = null;
            htmlText = null;
            errorVisibility = 0;
            scrollVisibility = 0;
        }

        // Each view is updated only when its own mask hits, so a default value computed above for
        // a mask that did not hit is never applied. Property 5 feeds the error layout and property
        // 4 feeds the scroll view.
        if ((dirtyFlags & 0x11L) != 0) {
            this.errorLayout.setClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.errorLayout.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.scrollView.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            WebView webView = this.contentWebView;
            // Parse the article body as markdown and show the rendered HTML.
            if (!TextUtils.isEmpty(htmlText)) {
                org.commonmark.node.Node document = org.commonmark.parser.Parser.builder().build().parse(htmlText);
                String html = org.commonmark.renderer.html.HtmlRenderer.builder().build().render(document);
                // The prepended style keeps images inline and no wider than the WebView.
                webView.loadData("<style>img{display: inline;height: auto;max-width: 100%;}</style>"
                        + html, "text/html; charset=utf-8", "UTF-8");
            }
        }
        // Runs the include's pending updates in the same pass, after its click listener and
        // visibility have been set.
        errorLayout.executePendingBindings();
    }
    // bit set of properties that still need to be bound
    public long mDirtyFlags = 0xffffffffffffffffL;
}
