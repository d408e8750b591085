/*
 * Holds the values a progress-bar binding shows, its progress and image visibilities and a click
 * handler, with abstract setters for subclasses to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBindingBase extends ViewDataBinding {
    public ProgressBarBindingBase(View view, Object requiredComponent) {
        super(0, view, requiredComponent);
    }

    public int progressVisibility;
    public abstract void setProgressVisibility(int progressVisibility);

    public int imageVisibility;
    public abstract void setImageVisibility(int imageVisibility);

    public View.OnClickListener clickHandler;
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
