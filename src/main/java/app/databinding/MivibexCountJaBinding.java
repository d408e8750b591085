package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import ellaro.CategoryStats;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * The Japanese mivibex_count layout: the same five counts as ScoreBinding, with the labels written
 * into the layout itself, so no view is found by id. Dirty bits: 0x1 score set, 0x2 full refresh.
 */
public final class MivibexCountJaBinding extends ScoreBindingBase {

    public long mDirtyFlags = -1L;

    public MivibexCountJaBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private MivibexCountJaBinding(View view, DataBindingComponent component, Object[] bindings) {
        // The same slot order as ScoreBinding: index 3 becomes fifthLabel, 4 and 5 the third and
        // fourth.
        super(component, view, (SumoFontTextView) bindings[1], (SumoFontTextView) bindings[2],
                (SumoFontTextView) bindings[4], (SumoFontTextView) bindings[5],
                (SumoFontTextView) bindings[3]);
        this.firstLabel.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryStats stats = this.viewModel;
        String countLabel = null;
        int total = 0;
        int makuuchi = 0;
        int juryo = 0;
        int lower = 0;
        if ((dirty & 0x3L) != 0) {
            // With a null score every count shows "0" and the first label gets null.
            if (stats != null) {
                countLabel = stats.countLabel;
                total = stats.cachedTotal;
                makuuchi = stats.makuuchiCount;
                juryo = stats.juryoCount;
                lower = stats.lowerDivisionsCount;
            }
            BindingAdapters.setText(this.firstLabel, countLabel);
            BindingAdapters.setText(this.secondLabel, String.valueOf(total));
            BindingAdapters.setText(this.thirdLabel, String.valueOf(juryo));
            BindingAdapters.setText(this.fourthLabel, String.valueOf(lower));
            BindingAdapters.setText(this.fifthLabel, String.valueOf(makuuchi));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        // CategoryStats is not observed.
        return false;
    }

    @Override
    public final void setScore(CategoryStats viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
