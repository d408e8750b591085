/*
 * ScrollView that drops child focus requests, so a child gaining focus does not make it scroll to
 * that child. It also reports every scroll change to one replaceable listener.
 */
package jp.lanvavex.sumo.app.contents.parts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ChildFocusCancelScrollView extends ScrollView {
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * 子のフォーカス要求をキャンセルします。
     */
    @Override
    public final void requestChildFocus(View child, View focused) {
    }

    public interface OnScrollListener {
        void onScroll ();
    }

    /**
     * Defaults to a no-op so onScrollChanged can call it without a check; setOnScrollListener must
     * therefore never be given null.
     */
    public OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public final void onScroll () {
        }
    };

    public ChildFocusCancelScrollView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged (int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        scrollListener.onScroll();
    }

    public void setOnScrollListener (OnScrollListener listener) {
        this.scrollListener = listener;
    }
}
