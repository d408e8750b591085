package v2;

import android.webkit.CookieManager;

import io.reactivex.rxjava3.functions.Action;

/**
 * Actions picked by kind. 7 creates the WebView cookie store, so later page loads and cookie
 * writes find it ready.
 */
public final class u_2 implements Action {
    public final int kind;

    public u_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        CookieManager.getInstance();
    }
}
