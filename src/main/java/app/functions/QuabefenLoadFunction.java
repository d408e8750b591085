/*
 * A two-argument function picked by kind. Kind 0 picks between its argument and the captured value
 * based on an ordering. The other kind builds a LifecycleFragment for the captured activity from a
 * Zenvero and a Division, driven by a URI that is taken from the activity's intent and tried from
 * three sources in a fixed order.
 */
package app.functions;

import android.app.Activity;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.callbacks.LifecycleFragment;
import app.dispatch.Maybe;
import routing.UrlRequester;
import jp.lanvavex.sumo.app.activities.top.QuabefenDalrenoActivity;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.slf4j.Logger;

public final class QuabefenLoadFunction implements BinaryFunction {
    public final int kind;
    public final Object value;

    public QuabefenLoadFunction(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // app.functions.BinaryFunction
    public final Object apply(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.value;
        switch (i) {
            case 0:
                // The captured value is chosen only for GT; EQ and LT keep obj.
                if (((Ordering) obj2) != Ordering.GT) {
                    return obj;
                }
                return obj3;
            default:
                Activity quabefenDalrenoActivity = (QuabefenDalrenoActivity) obj3;
                Zenvero zenvero = (Zenvero) obj;
                QuabefenPagerAdapter.Division division = (QuabefenPagerAdapter.Division) obj2;
                Logger logger = QuabefenDalrenoActivity.logger;
                Maybe fromExtra = UrlRequester.getUri(quabefenDalrenoActivity.getIntent()).flatMap((UnaryFunction) new ObjectMapper(17));
                Maybe fromData = UrlRequester.navigationItem(quabefenDalrenoActivity.getIntent()).flatMap(new ExtractorFunction(20));
                // Falls back to the intent data when the extra yields nothing
                if (!(fromExtra instanceof Maybe.Some)) {
                    fromExtra = fromData;
                }
                // The bundle under BUNDLE_KEY is the last source and is read even when an earlier
                // one succeeded; a missing bundle gives an empty Maybe.
                Maybe fromBundle = Maybe.ofNullable(quabefenDalrenoActivity.getIntent().getBundleExtra(UrlRequester.BUNDLE_KEY))
                        .flatMap((UnaryFunction) new ObjectMapper(27)).flatMap(new ExtractorFunction(29)).flatMap(new SingleArgFunction(18));
                // An empty result becomes a failed Outcome holding an IllegalStateException before
                // CaseFunction(11) is applied through getMapped.
                return (LifecycleFragment) (!(fromExtra instanceof Maybe.Some) ? fromBundle : fromExtra)
                        .flatMap(new ActionFunction(2, zenvero, division))
                        .toOutcome(new IllegalStateException()).getMapped(new CaseFunction(11));
        }
    }
}
