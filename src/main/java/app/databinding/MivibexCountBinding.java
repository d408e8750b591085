package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * The list and detail cards use this base for both count groups.
 */
public abstract class MivibexCountBinding extends ViewDataBinding {

    public final SumoFontTextView absentLabel;
    public final SumoFontTextView countValue;
    public final SumoFontTextView countLabel;
    public final SumoFontTextView lossLabel;
    public final SumoFontTextView winLabel;

    /**
     * The list and detail cards set the win, loss and total counts and hasRecord. They do not call
     * setAbsentCount.
     */
    public int winCount;
    public boolean hasRecord;
    public int totalCount;
    public int lossCount;
    public int absentCount;

    public MivibexCountBinding(Object component, View view, SumoFontTextView winLabel, SumoFontTextView lossLabel, SumoFontTextView absentLabel, SumoFontTextView countValue, SumoFontTextView countLabel) {
        super(0, view, component);
        this.winLabel = winLabel;
        this.lossLabel = lossLabel;
        this.absentLabel = absentLabel;
        this.countValue = countValue;
        this.countLabel = countLabel;
    }

    public abstract void setWinCount(int winCount);
    public abstract void setLossCount(int lossCount);
    public abstract void setAbsentCount(int absentCount);
    public abstract void setTotalCount(int totalCount);
    public abstract void setHasRecord(boolean hasRecord);
}
