/*
 * Abstract base for a count group: five SumoFontTextView fields plus five plain state fields that
 * subclasses fill through the abstract setters. MivibexDetailBinding and MivibexListBinding call
 * the win, loss and total setters with CategoryStats values, and call setHasRecord(true) on a full
 * invalidate.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

public abstract class MivibexCountBinding extends ViewDataBinding {

    public final SumoFontTextView suffixText;
    public final SumoFontTextView countValue;
    public final SumoFontTextView countLabel;
    public final SumoFontTextView lossCountText;
    public final SumoFontTextView separatorText;

    public int winCount;
    public boolean hasRecord;
    public int totalCount;
    public int lossCount;
    public int absentCount;

    public MivibexCountBinding(Object component, View view, SumoFontTextView separatorText, SumoFontTextView lossCountText, SumoFontTextView suffixText, SumoFontTextView countValue, SumoFontTextView countLabel) {
        // No observable slots are declared, so values arrive only through the setters.
        super(0, view, component);
        this.separatorText = separatorText;
        this.lossCountText = lossCountText;
        this.suffixText = suffixText;
        this.countValue = countValue;
        this.countLabel = countLabel;
    }

    public abstract void setWinCount(int winCount);
    public abstract void setLossCount(int lossCount);
    public abstract void setAbsentCount(int absentCount);
    public abstract void setTotalCount(int totalCount);
    public abstract void setHasRecord(boolean hasRecord);
}
