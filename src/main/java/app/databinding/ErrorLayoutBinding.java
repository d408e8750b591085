/*
 * Abstract base holding the container and button views plus the last listener and visibility
 * values, which ButtonBinding reads in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

abstract public class ErrorLayoutBinding extends ViewDataBinding {

    public final Button button;
    public View.OnClickListener clickListener;
    public final LinearLayout container;
    public int visibility;

    public ErrorLayoutBinding(Object objectView, View view, LinearLayout linearLayoutView, Button button) {
        // Registers zero observed slots, so updates arrive only through the two setters.
        super(0, view, objectView);
        this.container = linearLayoutView;
        this.button = button;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setVisibility(int num);
}
