/*
 * Declares a preference entry that opens a dialog. Each of its four constructors passes its
 * arguments unchanged to DialogPreference, so inflating it from preference XML behaves like a
 * plain DialogPreference.
 */
package jp.lanvavex.sumo.app.contents.parts.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * アプリレビュー用ダイアログ
 */
public class AppReviewDialog extends DialogPreference {
	public AppReviewDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public AppReviewDialog(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AppReviewDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppReviewDialog(Context context) {
		super(context);
	}


}
