/*
 * TextView that, under a Japanese locale, draws with a bundled font, changes the gap between
 * characters, and can squeeze its text horizontally to fit its width. setText keeps the caller's
 * text, which getText returns, while the view displays a copy with a scaled no-break space after
 * every character but the last. When scaleToFit is set, onPreDraw measures the displayed text once
 * per setText and lowers textScaleX through computeFitScale until it fits.
 */
package jp.lanvavex.sumo.app.contents.parts.view;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.m_2;

import compat.TextCompat;

import app.functions.CaseFunction;
import app.functions.SwitchFunction2;

import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.app.application.SumoApplication;

import app.util2.LocaleHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resources2.ResourceIds;

/**
 * Sumo フォントの TextView を定義する
 */
public class SumoFontTextView extends AppCompatTextView {

    public static final Logger LOG = LoggerFactory.getLogger(SumoFontTextView.class);

    public CharSequence text;
    /**
     * Set once onPreDraw has fitted the current text; setText clears it and resets the scale to 1,
     * so new text is measured from scratch.
     */
    public boolean fontScaled;
    public final boolean scaleToFit;

    public SumoFontTextView (Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        // The field has no initialiser, so the text stored by setText during the super constructor
        // is kept; it is read from what super holds only if it was never set.
        if (text == null) text = super.getText();

        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.SUMO_FONT_TEXT_VIEW);
        scaleToFit = a.getBoolean(0, false);
        a.recycle();

        setupFont(context);
    }

    private void setupFont (Context context) {
        if (LocaleHelper.isJapanese(LocaleHelper.currentLocale(context))) {
            // The typeface sits in an AtomicReference reached through lifecycleHelper and shared
            // by every view; the second read inside the lock keeps two racing views from loading
            // the asset twice.
            final m_2 fontCache = SumoApplication.instance.lifecycleHelper;
            // フォントは一度だけ読み込んで使い回す
            Typeface typeface = (Typeface) ((AtomicReference) fontCache.j).get();
            if (typeface == null) {
                synchronized ((AtomicReference) fontCache.j) {
                    typeface = (Typeface) ((AtomicReference) fontCache.j).get();
                    if (typeface == null) {
                        typeface = Typeface.createFromAsset(((Application) fontCache.e_4).getAssets(), "fonts/sumo.ttf");
                        ((AtomicReference) fontCache.j).set(typeface);
                    }
                }
            }
            setTypeface(typeface);
        }
    }

    @Override
    public CharSequence getText () {
        // Returns the text as passed to setText, without the inserted spaces, so callers never see
        // the spaced copy.
        return text;
    }

    @Override
    public final boolean onPreDraw () {
        if (scaleToFit && !fontScaled) {
            final TextPaint textPaint = new TextPaint(getPaint());
            textPaint.setTextScaleX(1.0f);

            final float desiredWidth = Layout.getDesiredWidth(super.getText(), textPaint);
            final float viewWidth = getWidth();

            // Runs only once layout has given a width, and only when the text is at least as wide
            // as the view. For example, width 200 and desired width 250 start the search at
            // 200/250 = 0.8.
            if (viewWidth != 0 && !(viewWidth > desiredWidth)) {
                final float scaleXRatio = viewWidth / desiredWidth;
                final float fitScale = computeFitScale(super.getText(), viewWidth, scaleXRatio, textPaint);
                setTextScaleX(fitScale);
                fontScaled = true;
            }
        }

        return super.onPreDraw();
    }

    @Override
    public final void setText (final CharSequence text, final TextView.BufferType bufferType) {
        fontScaled = false;
        this.text = text;
        setTextScaleX(1.0f);

        // Null or empty text, or a non-Japanese locale, is shown as given; this also guards the
        // charAt after the loop, which needs at least one character.
        if (text == null || text.length() < 1 || !LocaleHelper.isJapanese(LocaleHelper.currentLocale(getContext()))) {
            super.setText(text, bufferType);

            return;
        }

        // When either TextCompat exclusion check matches, the text is shown without spacing.
        if (TextCompat.spacingExclusions.anyMatch(new CaseFunction(24))
                || TextCompat.extraSpacingExclusions.exists(new SwitchFunction2(26))) {
            super.setText(text, bufferType);

            return;
        }

        final StringBuilder sb = new StringBuilder();
        // For "abc" this builds a, no-break space, b, no-break space, c: length 2n-1, with the
        // original characters at even indices and the spaces at odd ones.
        for (int i = 0; i < text.length() - 1; i++) {
            sb.append(text.charAt(i));
            sb.append("\u00A0");
        }
        sb.append(text.charAt(text.length() - 1));

        final SpannableString spannableString = new SpannableString(sb.toString());

        if (spannableString.length() >  1) {
            // 文字間に挟んだスペースの幅を前後の文字種 (かな or それ以外) で調整する
            for (int i = 1; i < spannableString.length(); i = i + 2) {
                final float firstScale = 0.1f;
                final float secondScale = -0.2f;


                // Each neighbour adds 0.1 if it is hiragana or katakana and -0.2 otherwise. Two
                // kana give a span scale of 0.2, a kana beside any other character gives -0.1, and
                // two other characters give -0.4.
                float firstScaleX = secondScale;

                String firstChar = String.valueOf(spannableString.charAt(i - 1));
                if (firstChar.matches("^[\\u3040-\\u309F]+$")
                        || firstChar.matches("^[\\u30A0-\\u30FF]+$")) {
                    firstScaleX = firstScale;
                }

                float lastScaleX = secondScale;

                String lastChar = String.valueOf(spannableString.charAt(i + 1));
                if (lastChar.matches("^[\\u3040-\\u309F]+$")
                        || lastChar.matches("^[\\u30A0-\\u30FF]+$")) {
                    lastScaleX = firstScale;
                }

                spannableString.setSpan(new ScaleXSpan(firstScaleX + lastScaleX), i,
                        i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        super.setText(spannableString, BufferType.SPANNABLE);
    }

    /**
     * 文字列を表示領域にフィットさせるtextScaleXを再帰的に計算します。
     */
    public static float computeFitScale (CharSequence text, float viewWidth, float current, TextPaint textPaint) {
        // Mutates the given paint. Each call lowers the scale by 0.01 and recurses until the width
        // is strictly below viewWidth, so a width exactly equal at 0.8 yields 0.79.
        textPaint.setTextScaleX(current);

        final float currentDesiredWidth = Layout.getDesiredWidth(text, textPaint);

        if (viewWidth > currentDesiredWidth) return current;

        return computeFitScale(text, viewWidth, current - 0.01f, textPaint);
    }
}
