/*
 * Abstract binding base holding one title string, which a subclass stores and binds through
 * setTitle.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public String title;

    public TitleBaseBinding(View root, Object bindingComponent) {
        super(0, root, bindingComponent);
    }

    public abstract void setTitle(String Title);
}
