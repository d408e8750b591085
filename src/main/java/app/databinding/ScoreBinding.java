/*
 * Shows a CategoryStats as five text labels: a count label string and four integer counts
 * converted to strings. setScore stores the stats and sets bit 0x1, and invalidateAll sets the
 * full-refresh bit 0x2. Because all five values share one mask, executeBindings rebuilds and
 * writes every string whenever either bit is set. No slot is observed, so changes inside a stats
 * object already set show only after setScore or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import ellaro.CategoryStats;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

public final class ScoreBinding extends ScoreBindingBase {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Tells mapBindings to store the views with these ids at indexes 6, 7 and 8, after the
        // root at 0 and the five bound labels at 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_makuuti_count, 6);
        sViewsWithIds.put(R.id.label_juryo_count, 7);
        sViewsWithIds.put(R.id.label_makushita_count, 8);
    }

    public ScoreBinding(View view, DataBindingComponent objectView) {
        this(view, objectView, ViewDataBinding.mapBindings(objectView, view, 9, null, sViewsWithIds));
    }

    private ScoreBinding(View view, DataBindingComponent objectView, Object[] bindings_) {
        // Labels are passed out of index order: firstLabel is index 1, secondLabel 2, thirdLabel
        // 4, fourthLabel 5 and fifthLabel 3.
        super(objectView, view, (SumoFontTextView) bindings_[1], (SumoFontTextView) bindings_[2],
                (SumoFontTextView) bindings_[4], (SumoFontTextView) bindings_[5],
                (SumoFontTextView) bindings_[3]);
        SumoFontTextView juryoCountLabel = (SumoFontTextView) bindings_[7];
        SumoFontTextView makushitaCountLabel = (SumoFontTextView) bindings_[8];
        SumoFontTextView makuuchiCountLabel = (SumoFontTextView) bindings_[6];
        this.firstLabel.setTag(null);
        ((LinearLayout) bindings_[0]).setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags_ = 0;
        synchronized (this) {
            dirtyFlags_ = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryStats viewModelObj = this.viewModel;

        String viewModelCountLabel = null;
        String viewModelMakuuchiCountString = null;
        String viewModelCachedTotalString = null;
        String viewModelLowerDivisionsCountString = null;
        String viewModelJuryoCountString = null;
        int viewModelCachedTotal = 0;
        int viewModelMakuuchiCount = 0;
        int viewModelJuryoCount = 0;
        int viewModelLowerDivisionsCount = 0;

        if ((dirtyFlags_ & 0x3L) != 0) {

            // With a null viewModel, every count stays 0 and the count label stays null, so the
            // four number labels receive "0".
            if (viewModelObj != null) {
                // read viewModel.makuuchiCount
                viewModelMakuuchiCount = viewModelObj.makuuchiCount;
                // read viewModel.countLabel
                viewModelCountLabel = viewModelObj.countLabel;
                // read viewModel.cachedTotal
                viewModelCachedTotal = viewModelObj.cachedTotal;
                // read viewModel.lowerDivisionsCount
                viewModelLowerDivisionsCount = viewModelObj.lowerDivisionsCount;
                // read viewModel.juryoCount
                viewModelJuryoCount = viewModelObj.juryoCount;
            }

            {
                // read String.valueOf(viewModel.makuuchiCount)
                viewModelMakuuchiCountString = String.valueOf(viewModelMakuuchiCount);

                // read String.valueOf(viewModel.cachedTotal)
                viewModelCachedTotalString = String.valueOf(viewModelCachedTotal);

                // read String.valueOf(viewModel.lowerDivisionsCount)
                viewModelLowerDivisionsCountString = String.valueOf(viewModelLowerDivisionsCount);
                // read String.valueOf(viewModel.juryoCount)
                viewModelJuryoCountString = String.valueOf(viewModelJuryoCount);
            }
        }
        // The first label gets countLabel, the second the cached total, the third the juryo count,
        // the fourth the lower divisions count and the fifth the makuuchi count. For example,
        // makuuchiCount 12 becomes "12" in fifthLabel, the view at index 3.
        if ((dirtyFlags_ & 0x3L) != 0) {

            BindingAdapters.setText(this.firstLabel, viewModelCountLabel);
            BindingAdapters.setText(this.secondLabel, viewModelCachedTotalString);
            BindingAdapters.setText(this.thirdLabel, viewModelJuryoCountString);
            BindingAdapters.setText(this.fourthLabel, viewModelLowerDivisionsCountString);
            BindingAdapters.setText(this.fifthLabel, viewModelMakuuchiCountString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered to report field changes.
        return false;
    }

    @Override
    public final void setScore(CategoryStats viewModel) {
        // Besides invalidateAll, replacing the stats object is the only way the labels get
        // refreshed.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
