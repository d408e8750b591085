/*
 * Abstract binding holding an image view and three text views fixed at construction; it declares
 * no variables, and super is told there are no observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {
    public final ImageView imageView;

    public final TextView textView;

    public final TextView textView2;

    public final TextView textView3;

    public TripleTextBinding(Object binding, View view, ImageView imageView, TextView textView,
                             TextView textView2, TextView textView3) {

        super(0, view, binding);
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
