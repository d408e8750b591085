package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for single-text bindings that stores the text subclasses write to their view and
 * registers no observed slots.
 */
abstract public class TextBindingBase extends ViewDataBinding {

    public TextBindingBase(View view, Object objectView) {
        super(0, view, objectView);
    }

    public abstract void setText(String text);

    public String text;
}
