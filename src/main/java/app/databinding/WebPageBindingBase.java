/*
 * Declares the views of a web detail page binding, title, subtitle, divider, date, footer,
 * thumbnail and a WebView, together with a DetailData field whose setter subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewmodel.DetailData;

public abstract class WebPageBindingBase extends ViewDataBinding {
    public WebPageBindingBase(Object component, View view, TextView textView, TextView textView2, View view3, TextView textView4,
                              TextView textView5, ImageView imageView, WebView webView) {
        super(1, view, component);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.dividerView = view3;
        this.dateView = textView4;
        this.footerView = textView5;
        this.thumbnailView = imageView;
        this.contentWebView = webView;
    }

    public final TextView titleView;

    public final TextView subtitleView;

    public final View dividerView;

    public final TextView dateView;

    public final TextView footerView;

    public final ImageView thumbnailView;

    public final WebView contentWebView;

    public DetailData detail;
    public abstract void setDetail(DetailData detail);

    public static final int NO_FLAG = 0;
}
