/*
 * Binds one CategoryStats to a detail card. The mivibex_count include binding is kept as the
 * inherited imageView, and the card also has two card_dalreno count groups, titleText and
 * valueView. setViewModel stores the stats and sets bit 2; executeBindings copies the stats'
 * fields into the children and texts, then flushes the three contained bindings in the same pass.
 * invalidateAll and hasPendingBindings also reach those children, so the card counts as pending
 * while any child is.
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
 * This has the same layout and bindings as the mivibex list card, except that the total count text
 * goes to titleText.
 */
public final class MivibexDetailBinding extends HeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final MivibexCountBinding mivibexCountGroup1;
    public final MivibexCountBinding mivibexCountGroup2;
    public final SumoFontTextView titleText;
    /**
     * Dirty bits are 1 (field 0 of the observed MivibexCountView), 2 (view model set) and 4 (full
     * invalidate). The initial -1 is replaced by 4 in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1 includes mivibex_count in slot 5, and slot 3 includes two card_dalreno layouts
        // in slots 6 and 7. The divider is found by id into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"mivibex_count"}, new int[] {5}, new int[] {R.layout.mivibex_count});
        sIncludes.setIncludes(3, new String[] {"card_dalreno", "card_dalreno"},
                new int[] {6, 7}, new int[] {R.layout.card_dalreno, R.layout.card_dalreno});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 8);
    }

    public MivibexDetailBinding(View view, DataBindingComponent component) {
        // The layout's views are mapped once and handed to the constructor below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private MivibexDetailBinding(DataBindingComponent component, View view, Object[] views) {
        // Where MivibexListBinding passes slot 4's text view, this passes null and keeps slot 4 as
        // titleText instead.
        super(component, view,
                (View) views[8],
                null,
                (ScoreBindingBase) views[5],
                (SumoFontTextView) views[2],
                (RelativeLayout) views[1]);
        ((CardView) views[0]).setTag(null);
        ((GridLayout) views[3]).setTag(null);
        // Slots 6 and 7 hold the bindings made for the two card_dalreno includes, and
        // setContainedBinding makes each one a child of this binding.
        this.mivibexCountGroup1 =
                (MivibexCountBinding) views[6];
        if (mivibexCountGroup1 != null) setContainedBinding(mivibexCountGroup1);
        this.mivibexCountGroup2 =
                (MivibexCountBinding) views[7];
        if (mivibexCountGroup2 != null) setContainedBinding(mivibexCountGroup2);
        this.titleText = (SumoFontTextView) views[4];
        this.titleText.setTag(null);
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
        // Children are invalidated too, so each one reapplies all its bindings in the next pass.
        imageView.invalidateAll();
        mivibexCountGroup1.invalidateAll();
        mivibexCountGroup2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // Index 0 with field 0 sets bit 1. Bit 1 is in neither mask 6 nor mask 4 below, so a pass
        // caused only by it just flushes the children.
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
        // Counts default to 0 and the name to null, so a null viewModel clears valueView and shows
        // "0" in titleText.
        CategoryStats categoryStats = viewModel;
        int categoryStatsLowerSum = 0;
        int categoryStatsLowerMin = 0;
        int categoryStatsLowerMax = 0;
        int categoryStatsTopMax = 0;
        int categoryStatsTopMin = 0;
        int categoryStatsTopSum = 0;
        int categoryStatsAllCount = 0;
        String categoryStatsName = null;
        String javaLangStringCategoryStatsAllCount = null;

        // Mask 6 means the view model was set or a full invalidate happened. For example, an
        // allCount of 12 becomes the text "12".
        if ((dirtyFlags & 6L) != 0) {
            if (categoryStats != null) {
                categoryStatsLowerSum = categoryStats.lowerSum;
                categoryStatsLowerMin = categoryStats.lowerMin;
                categoryStatsLowerMax = categoryStats.lowerMax;
                categoryStatsTopMax = categoryStats.topMax;
                categoryStatsTopMin = categoryStats.topMin;
                categoryStatsTopSum = categoryStats.topSum;
                categoryStatsName = categoryStats.name;
                categoryStatsAllCount = categoryStats.allCount;
            }
            javaLangStringCategoryStatsAllCount = String.valueOf(categoryStatsAllCount);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Group 1 takes the top values (win = topSum, loss = topMin, total = topMax), and
            // group 2 takes the lower values in the same order.
            this.mivibexCountGroup1.setWinCount(categoryStatsTopSum);
            this.mivibexCountGroup1.setLossCount(categoryStatsTopMin);
            this.mivibexCountGroup1.setTotalCount(categoryStatsTopMax);
            this.mivibexCountGroup2.setWinCount(categoryStatsLowerSum);
            this.mivibexCountGroup2.setLossCount(categoryStatsLowerMin);
            this.mivibexCountGroup2.setTotalCount(categoryStatsLowerMax);
            BindingAdapters.setText(this.titleText, javaLangStringCategoryStatsAllCount);
            this.imageView.setScore(categoryStats);
            BindingAdapters.setText(this.valueView, categoryStatsName);
        }
        // setHasRecord(true) is sent only on a full invalidate, that is, from the constructor or a
        // later invalidateAll, and not on each setViewModel.
        if ((dirtyFlags & 4L) != 0) {
            this.mivibexCountGroup1.setHasRecord(true);
            this.mivibexCountGroup2.setHasRecord(true);
        }
        // Flushing the children here applies the values just passed to them before this pass
        // returns.
        imageView.executePendingBindings();
        mivibexCountGroup1.executePendingBindings();
        mivibexCountGroup2.executePendingBindings();
    }

    @Override
    public final void setViewModel(CategoryStats viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 alone is enough to enter both mask-6 branches.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
