/*
 * Abstract binding for a category header row: a divider line, name and value texts, a nested
 * ScoreBindingBase and the row layout, with super given one observable field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

import ellaro.CategoryStats;

public abstract class HeaderBinding extends ViewDataBinding {

    public final View lineView;

    public final SumoFontTextView nameView;

    /**
     * Held as a ScoreBindingBase, not as a View like the other members.
     */
    public final ScoreBindingBase imageView;

    public final SumoFontTextView valueView;

    public final RelativeLayout layout;

    /**
     * Stored by the subclass's setViewModel; null until then.
     */
    public CategoryStats viewModel;

    public HeaderBinding(Object binding, View view, View lineView,
                         SumoFontTextView nameView,
                         ScoreBindingBase imageView, SumoFontTextView valueView,
                         RelativeLayout layout) {
        super(1, view, binding);
        this.lineView = lineView;
        this.nameView = nameView;
        this.imageView = imageView;
        this.valueView = valueView;
        this.layout = layout;
    }

    public abstract void setViewModel(CategoryStats viewModel);
}
