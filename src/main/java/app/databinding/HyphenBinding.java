/*
 * Shows three ints from the parent (wins, streak and score) as text in a header layout with no
 * includes. When wins is zero, it hides the left badge and the label. Each setter stores its
 * value, ORs one dirty bit and requests a rebind. executeBindings converts only the changed
 * numbers with String.valueOf and writes them through BindingAdapters.setText. Nothing is
 * registered as an observable, so onFieldChange ignores every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import jp.lanvavex.sumo.R;

public final class HyphenBinding  extends MivibexHeaderBinding2 {

    /**
     * Lets mapBindings find the hyphen_01 view by id and put it in slot 5 of the 6 objects.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.hyphen_01, 5);
    }

    public HyphenBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private HyphenBinding(View view, DataBindingComponent component, Object[] objects) {
        // The third view argument is null here; this class only touches label, divider, leftBadge
        // and rightBadge among those passed.
        super(component, view, (TextView) objects[3], (View) objects[2], null, (View) objects[4], (View) objects[1]);
        TextView hyphen = (TextView) objects[5];
        this.label.setTag(null);
        this.divider.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        this.leftBadge.setTag(null);
        this.rightBadge.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long prevState = 0L;
        synchronized(this) {
            prevState = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are read after the flags are cleared, so a setter racing this pass sets its
        // bit again and is picked up next time.
        int winsInt = this.wins;
        int streakInt = this.streak;
        int pointsInt = this.score;
        int leftBadgeVisibility = 0;
        java.lang.String winsString = null;
        java.lang.String streakString = null;
        java.lang.String pointsString = null;
        // Dirty bits: 0x1 wins, 0x2 streak, 0x4 score, 0x8 everything
        if ((0x9L & prevState) != 0L) {
            winsString = String.valueOf(winsInt);
            // Zero wins gives visibility 8, View.GONE; any other value keeps 0, View.VISIBLE. For
            // example, wins 0 hides a badge reading "0", and wins 3 shows "3".
            if (winsInt == 0) {
                if ((0x9L & prevState) != 0L) {
                    prevState |= 0x20L;
                }
                leftBadgeVisibility = 8;
            }
            else {
                if ((0x9L & prevState) != 0L) {
                    prevState |= 0x10L;
                }
            }
        }
        if ((0xaL & prevState) != 0L) {
            streakString = String.valueOf(streakInt);
        }
        if ((0xcL & prevState) != 0L) {
            pointsString = String.valueOf(pointsInt);
        }
        if ((0x9L & prevState) != 0L) {
            // The label's visibility is tied to the wins badge, so both appear and disappear
            // together.
            this.label.setVisibility(leftBadgeVisibility);
            BindingAdapters.setText((TextView) this.leftBadge, winsString);
            this.leftBadge.setVisibility(leftBadgeVisibility);
        }
        if ((0xaL & prevState) != 0L) {
            // The streak number is written into the view held as divider, which is cast to
            // TextView.
            BindingAdapters.setText((TextView) this.divider, streakString);
        }
        if ((0xcL & prevState) != 0L) {
            BindingAdapters.setText((TextView) this.rightBadge, pointsString);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks 0x9, 0xa and 0xc, so setting only it refreshes all
                // three texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no local field id exists and every change is reported
        // as unhandled.
        switch (localFieldId) {
        }
        return false;
    }
    /**
     * Bit 0x4 limits the next pass to the score text.
     */
    @Override
    public final void setScore(int score) {
        this.score = score;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setStreak(int streak) {
        this.streak = streak;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public final void setWins(int wins) {
        this.wins = wins;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
}
