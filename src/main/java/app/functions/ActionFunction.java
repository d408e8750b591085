/*
 * A unary function whose work is chosen by the kind given at construction, using two captured
 * values. Kind 0 partially applies the stored binary function, kind 1 opens the stored URI from
 * the stored activity, and any other kind hands the stored pair to the factory passed in.
 */
package app.functions;

import java.net.URI;

import app.quabefen.ui.QuabefenPagerAdapter;
import routing.UrlRequester;
import app.ui3.ZenveroPagerFragment;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

public final class ActionFunction implements UnaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object param1) {
        // Kind never changes after construction, so first and second must match the casts of that
        // one branch or a ClassCastException follows.
        switch (kind) {
            case 0:
                // The captured second becomes the first argument, so apply(x) equals
                // first.apply(second, x).
                return ((BinaryFunction) first).apply(second, param1);
            case 1: {
                SupportDeskActivity activity = (SupportDeskActivity) first;
                URI uri = (URI) second;
                Unit unit = (Unit) param1;
                UrlRequester.open(activity, uri);
                // The unit argument comes back unchanged, so opening the URI is the only effect.
                return unit;
            }
        }
        Zenvero zenvero = (Zenvero) first;
        QuabefenPagerAdapter.Division division = (QuabefenPagerAdapter.Division) second;
        BinaryFunction function = (BinaryFunction) param1;
        // param1 is the factory, and it receives the stored zenvero and division.
        return (ZenveroPagerFragment) function.apply(zenvero, division);
    }
}
