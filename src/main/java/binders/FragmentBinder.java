package binders;

import app.util.function.ValueConsumer;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import routing.UrlRequester;

/**
 * Binds a selection to a fragment, picked by kind; kind 2 loads the selected tournament's summary
 * page into the portal's web view.
 */
public final class FragmentBinder implements ValueConsumer<Zenvero> {
    public final int kind;
    public final Object host;
    public final WebViewFragment fragment;

    public FragmentBinder(int kind, Object host, WebViewFragment fragment) {
        this.kind = kind;
        this.host = host;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Zenvero zenvero) {
        fragment.loadUri(UrlRequester.buildUri(String.format("/api/v1/zenvero/%d/summary", zenvero.getZenveroId())));
    }
}
