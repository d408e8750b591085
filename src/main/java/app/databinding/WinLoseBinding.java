/*
 * Shows wins, streak and score as text in a win/lose header and hides the left badge and badge
 * label when wins is zero. It follows the same setter-then-rebind scheme: each setter stores its
 * int, sets one bit and requests a rebind, and executeBindings turns only the changed values into
 * strings. Unlike the hyphen header, this layout passes a badge label and no plain label to the
 * parent. No observables exist, so onFieldChange handles nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

public final class WinLoseBinding  extends MivibexHeaderBinding2 {

    /**
     * win_label and lose_label are found by id into slots 5 and 6 of the 7 mapped objects, and are
     * not bound to any value.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.win_label, 5);
        sViewsWithIds.put(R.id.lose_label, 6);
    }

    public WinLoseBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private WinLoseBinding(View view, DataBindingComponent component, Object[] objects) {
        // The first view argument is null in this layout, and objects[4] is passed in the position
        // this class uses as badgeLabel.
        super(component, view, null, (View) objects[2], (SumoFontTextView) objects[4], (View) objects[3], (View) objects[1]);
        SumoFontTextView loseLabel = (SumoFontTextView) objects[6];
        SumoFontTextView winLabel = (SumoFontTextView) objects[5];
        this.divider.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        this.badgeLabel.setTag(null);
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
        // Read after the flags are cleared, so a setter called during this pass is caught by the
        // next one.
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
            // Zero wins selects 8, View.GONE, for both badge views. For example, wins 0 hides a
            // badge reading "0", and wins 5 shows "5".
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
        if ((0xaL & prevState) != 0L) {
            // The streak text goes into the view held as divider, cast to SumoFontTextView.
            BindingAdapters.setText((SumoFontTextView) this.divider, streakString);
        }
        if ((0x9L & prevState) != 0L) {
            // The badge label shares the left badge's visibility, so neither shows when there are
            // no wins.
            this.badgeLabel.setVisibility(leftBadgeVisibility);
            BindingAdapters.setText((SumoFontTextView) this.leftBadge, winsString);
            this.leftBadge.setVisibility(leftBadgeVisibility);
        }
        if ((0xcL & prevState) != 0L) {
            BindingAdapters.setText((SumoFontTextView) this.rightBadge, pointsString);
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
                // 0x8 is part of each mask 0x9, 0xa and 0xc, so one bit refreshes all three
                // values.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass rewrite only the score text.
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
    /**
     * Bit 0x1 reruns both the wins text and the zero-wins visibility choice.
     */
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
