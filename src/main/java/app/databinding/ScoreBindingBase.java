package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ellaro.CategoryStats;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

/**
 * Abstract base holding the five count labels and the CategoryStats that ScoreBinding shows. It
 * registers no observed slots.
 */
public abstract class ScoreBindingBase extends ViewDataBinding {
    public final SumoFontTextView firstLabel;
    public final SumoFontTextView fourthLabel;
    public final SumoFontTextView secondLabel;
    public CategoryStats viewModel;
    public final SumoFontTextView thirdLabel;
    public final SumoFontTextView fifthLabel;


    /**
     * Parameters are stored in order first to fifth. ScoreBinding supplies views from mapped
     * indexes 1, 2, 4, 5 and 3, so the label names follow this parameter order, not the layout's
     * index order.
     */
    public ScoreBindingBase(Object objectView, View view, SumoFontTextView objectSumoFontTextViewView, SumoFontTextView objectSumoFontTextViewView2, SumoFontTextView objectSumoFontTextViewView3, SumoFontTextView objectSumoFontTextViewView4, SumoFontTextView objectSumoFontTextViewView5) {
        super(0, view, objectView);
        this.firstLabel = objectSumoFontTextViewView;
        this.secondLabel = objectSumoFontTextViewView2;
        this.thirdLabel = objectSumoFontTextViewView3;
        this.fourthLabel = objectSumoFontTextViewView4;
        this.fifthLabel = objectSumoFontTextViewView5;
    }

    public abstract void setScore(CategoryStats score);
}
