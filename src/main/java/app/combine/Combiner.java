package app.combine;

import android.view.View;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 4: the banner's visibility for a full-screen state: hidden (GONE) while the screen is in
 * full-screen mode, shown (VISIBLE) otherwise.
 */
public final class Combiner implements Function<Object, Object> {
    public final int kind;

    public Combiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object fullscreen) {
        return (Boolean) fullscreen ? View.GONE : View.VISIBLE;
    }
}
