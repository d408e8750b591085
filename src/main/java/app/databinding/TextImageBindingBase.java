package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * Abstract base for a header with a title text view and an image view. Setters store title, body
 * and sub strings for the concrete binding to apply, and no observed slots are registered.
 */
public abstract class TextImageBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public String bodyText;
    public String subText;
    public String titleText;
    public final SumoFontTextView titleView;


    public TextImageBindingBase(Object objectView, View view, SumoFontTextView textView, ImageView imageView) {
        super(0, view, objectView);
        this.titleView = textView;
        this.imageView = imageView;
    }

    public abstract void setBody(String str);

    public abstract void setSub(String str);

    public abstract void setTitle(String str);

}
