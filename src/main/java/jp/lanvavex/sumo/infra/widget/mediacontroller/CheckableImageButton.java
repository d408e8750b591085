/*
 * Image button that keeps a checked flag, flips it on each click, and adds a state to its drawable
 * state while checked, so state-list drawables can show it. Each real change of the flag is
 * reported to a single listener.
 */
package jp.lanvavex.sumo.infra.widget.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import com.contentful.java.cda.rich.CdaRichFunctionDispatcher;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {
    /**
     * This is the one state that onCreateDrawableState merges in while the button is checked.
     */
    public static final int[] CHECKED_STATE_SET = {16842912};
    public boolean checked = false;
    /**
     * The field starts with a listener already set, so setChecked calls it without a null check.
     */
    public OnCheckedChangeListener onCheckedChangeListener = new CdaRichFunctionDispatcher(21);

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Redrawing and notifying happen only on a real change, so setting the current value again
        // does nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            this.onCheckedChangeListener.onCheckedChanged(checked);
        }
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final void toggle() {
        setChecked(!this.checked);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room for the checked state.
        int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(onCreateDrawableState, CHECKED_STATE_SET);
        }
        return onCreateDrawableState;
    }

    @Override
    public final boolean performClick() {
        // The button toggles before the click listeners run, so they already see the new checked
        // state.
        toggle();
        return super.performClick();
    }
}
