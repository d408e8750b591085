/*
 * setViewModel stores the stats and sets bit 2. executeBindings then copies the counts into the
 * two count groups, the total and the name into text views, and the whole stats object into the
 * mivibex_count binding, and finally flushes the three contained bindings. invalidateAll and
 * hasPendingBindings also reach those children, so all four stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import app.binding.BindingAdapters;
import ellaro.CategoryStats;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * Binds one CategoryStats to a card: the total count text, the name text, an image view and two
 * dalreno count groups.
 */
public final class MivibexListBinding extends HeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final MivibexCountBinding mivibexCountGroup1;
    public final MivibexCountBinding mivibexCountGroup2;
    /**
     * Dirty bits are 1 (field 0 of the observed MivibexCountView), 2 (view model set) and 4 (full
     * invalidate). The constructor's invalidateAll replaces the initial -1 with 4.
     */
    public long dirtyFlags = -1L;

    static {
        // Nine view slots. Slot 1 hosts the mivibex_count include in slot 5, slot 3 hosts two
        // card_dalreno includes in slots 6 and 7, and the divider is found by id into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"mivibex_count"}, new int[] {5}, new int[] {R.layout.mivibex_count});
        sIncludes.setIncludes(3, new String[] {"card_dalreno", "card_dalreno"},
                new int[] {6, 7}, new int[] {R.layout.card_dalreno, R.layout.card_dalreno});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 8);
    }

    public MivibexListBinding(View view, DataBindingComponent component) {
        // The layout's views are mapped once and handed to the constructor below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private MivibexListBinding(DataBindingComponent component, View view, Object[] views) {
        // Slot 5 is the mivibex_count include binding, which becomes the inherited imageView.
        // nameView, which receives the total count, and valueView, which receives the name, are
        // the inherited text views.
        super(component, view,
                (View) views[8],
                (SumoFontTextView) views[4],
                (ScoreBindingBase) views[5],
                (SumoFontTextView) views[2],
                (RelativeLayout) views[1]);
        // Clearing binding tags after mapping stops these views from being matched again as
        // binding slots.
        nameView.setTag(null);
        ((CardView) views[0]).setTag(null);
        ((GridLayout) views[3]).setTag(null);
        this.mivibexCountGroup1 =
                (MivibexCountBinding) views[6];
        // Slots 6 and 7 hold the card_dalreno include bindings, and setContainedBinding makes each
        // one a child so it is driven from this binding.
        if (mivibexCountGroup1 != null) setContainedBinding(mivibexCountGroup1);
        this.mivibexCountGroup2 =
                (MivibexCountBinding) views[7];
        if (mivibexCountGroup2 != null) setContainedBinding(mivibexCountGroup2);
        if (imageView != null) setContainedBinding(imageView);
        valueView.setTag(null);
        layout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // A child with pending work makes the card report pending even when this binding's own
        // flags are 0.
        if (imageView.hasPendingBindings()) return true;
        if (mivibexCountGroup1.hasPendingBindings()) return true;
        if (mivibexCountGroup2.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // Cascading the invalidate makes every child reapply all its bindings in the next pass.
        imageView.invalidateAll();
        mivibexCountGroup1.invalidateAll();
        mivibexCountGroup2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // Index 0 with field 0 sets bit 1, which masks 6 and 4 below don't test, so such a pass
        // only flushes the children.
        switch (index) {
            case 0: {
                ScoreBindingBase countView = (ScoreBindingBase) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Counts default to 0 and the name to null, so a null viewModel shows "0" in nameView and
        // clears valueView.
        CategoryStats categoryStats = viewModel;
        int categoryStatsLowerMax = 0;
        int categoryStatsTopMin = 0;
        int categoryStatsLowerSum = 0;
        int categoryStatsTopSum = 0;
        int categoryStatsLowerMin = 0;
        int categoryStatsTopMax = 0;
        int categoryStatsAllCount = 0;
        String categoryStatsName = null;
        String javaLangStringCategoryStatsAllCount = null;

        // Mask 6 means the view model was set or a full invalidate happened. For example, an
        // allCount of 7 becomes the text "7" in nameView.
        if ((dirtyFlags & 6L) != 0) {
            if (categoryStats != null) {
                categoryStatsLowerMax = categoryStats.lowerMax;
                categoryStatsTopMin = categoryStats.topMin;
                categoryStatsLowerSum = categoryStats.lowerSum;
                categoryStatsTopSum = categoryStats.topSum;
                categoryStatsLowerMin = categoryStats.lowerMin;
                categoryStatsTopMax = categoryStats.topMax;
                categoryStatsName = categoryStats.name;
                categoryStatsAllCount = categoryStats.allCount;
            }
            javaLangStringCategoryStatsAllCount = String.valueOf(categoryStatsAllCount);
        }
        if ((dirtyFlags & 6L) != 0) {
            BindingAdapters.setText(this.nameView, javaLangStringCategoryStatsAllCount);
            // Group 1 gets the top values (win = topSum, loss = topMin, total = topMax), and group
            // 2 gets the lower values in the same order.
            this.mivibexCountGroup1.setWinCount(categoryStatsTopSum);
            this.mivibexCountGroup1.setLossCount(categoryStatsTopMin);
            this.mivibexCountGroup1.setTotalCount(categoryStatsTopMax);
            this.mivibexCountGroup2.setWinCount(categoryStatsLowerSum);
            this.mivibexCountGroup2.setLossCount(categoryStatsLowerMin);
            this.mivibexCountGroup2.setTotalCount(categoryStatsLowerMax);
            this.imageView.setScore(categoryStats);
            BindingAdapters.setText(this.valueView, categoryStatsName);
        }
        // Only a full invalidate, from the constructor or invalidateAll, sends setHasRecord(true)
        // to both groups.
        if ((dirtyFlags & 4L) != 0) {
            this.mivibexCountGroup1.setHasRecord(true);
            this.mivibexCountGroup2.setHasRecord(true);
        }
        // Flushing here applies the values just handed to the children before this pass returns.
        imageView.executePendingBindings();
        mivibexCountGroup1.executePendingBindings();
        mivibexCountGroup2.executePendingBindings();
    }

    @Override
    public final void setViewModel(CategoryStats viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 alone enters both mask-6 branches.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
