package t2;

import android.webkit.WebView;

import app.net.UserAgentProvider;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Single sources picked by kind. 18 reads the WebView's default user agent; a WebView can only be
 * made on the main thread, which the caller subscribes on.
 */
public final class b_2 implements SingleOnSubscribe {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        UserAgentProvider provider = (UserAgentProvider) target;
        emitter.onSuccess(new UserAgentProvider.UserAgentValue(new WebView(provider.context).getSettings().getUserAgentString()));
    }
}
