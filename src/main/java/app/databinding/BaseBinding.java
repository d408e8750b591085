package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.infra.widget.mediacontroller.CheckableImageButton;

/**
 * Base of the ellaro_change_notification_button layout: a checkable button with a progress
 * indicator. The values set are held here until the subclass applies them.
 */
public abstract class BaseBinding extends ViewDataBinding {

    public final CheckableImageButton button;
    public int buttonVisibility;
    public boolean checked;
    public int progressVisibility;
    public View.OnClickListener clickListener;

    public BaseBinding(Object bindingComponent, View root, CheckableImageButton button) {
        // No observable slots: every value comes in through the setters below.
        super(0, root, bindingComponent);
        this.button = button;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setButtonVisibility(int buttonVisibility);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setProgressVisibility(int progressVisibility);
}
