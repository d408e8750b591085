package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

import ellaro.CategoryStats;

/**
 * Layout binding for a header bound to CategoryStats. It reserves one observable field slot.
 */
public abstract class HeaderBinding extends ViewDataBinding {

    public final View lineView;

    public final SumoFontTextView textView;

    public final ScoreBindingBase score;

    public final SumoFontTextView textView2;

    public final RelativeLayout relativeLayout;

    public CategoryStats categoryStats;

    public HeaderBinding(Object binding, View view, View lineView,
                         SumoFontTextView textView,
                         ScoreBindingBase score, SumoFontTextView textView2,
                         RelativeLayout relativeLayout) {
        super(1, view, binding);
        this.lineView = lineView;
        this.textView = textView;
        this.score = score;
        this.textView2 = textView2;
        this.relativeLayout = relativeLayout;
    }

    public abstract void setViewModel(CategoryStats categoryStats);
}
