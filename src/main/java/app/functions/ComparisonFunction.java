/*
 * Packs several unrelated one-argument functions into one class, chosen by kind, each reading its
 * captured values from first, second and third in its own way. Kind 0 is the tie-breaking step
 * that OrdUtils.thenOrd builds for curried comparison. Kind 1 attaches a drawer listener to a
 * DrawerLayout. Kinds 3 and 6 test the argument against one captured value. Any other kind builds
 * an Intent for an incoming URI. Callers must pair each kind with values of the types its branch
 * casts to, or apply throws ClassCastException.
 */
package app.functions;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URI;
import java.util.ArrayList;

import app.callbacks.LifecycleActivity;
import app.dispatch.Maybe;
import routing.UrlRequester;
import app.ui.DrawerStateDelegate;
import app.ui.DrawerStateListener;
import jp.lanvavex.sumo.app.activities.top.LaunchFromExternalActivity;

import org.slf4j.Logger;

public final class ComparisonFunction implements UnaryFunction {
    /**
     * Selects the branch in apply; every value other than 0, 1, 3 and 6 takes the default branch.
     */
    public final int kind;
    /**
     * first, second and third have no fixed type; each branch casts them to what it needs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ComparisonFunction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** A function bound to one captured value (kinds 3 and 6). */
    public ComparisonFunction(Object first, int kind) {
        this(kind, first, null, null);
    }

    @Override // app.functions.UnaryFunction
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                UnaryFunction unaryFunction = (UnaryFunction) obj4;
                UnaryFunction unaryFunction2 = (UnaryFunction) obj3;
                UnaryFunction unaryFunction3 = (UnaryFunction) obj2;
                // first is already bound to the left value, so applying it to obj yields the
                // primary ordering of the left value against obj.
                Ordering ordering = (Ordering) unaryFunction.apply(obj);
                if (ordering == Ordering.EQ) {
                    // On a tie, second (the secondary comparison bound to the mapped left value)
                    // is applied to third(obj), the mapped right value. For example, with equal
                    // primaries and a mapped right value of 7, the result is whatever second gives
                    // for 7.
                    return (Ordering) unaryFunction2.apply(unaryFunction3.apply(obj));
                }
                return ordering;
            case 1:
                DrawerStateDelegate drawerStateDelegate = (DrawerStateDelegate) obj4;
                LifecycleActivity lifecycleActivity = (LifecycleActivity) obj3;
                Toolbar toolbar = (Toolbar) obj2;
                DrawerLayout drawerLayout = (DrawerLayout) obj;
                DrawerStateListener drawerStateListener = new DrawerStateListener(drawerStateDelegate, lifecycleActivity, drawerLayout, toolbar);
                drawerLayout.addDrawerListener(drawerStateListener);
                // The indicator is changed only when the delegate's lockedOpen differs from the
                // listener's indicatorEnabled; after this block the two agree.
                if (drawerStateDelegate.lockedOpen != drawerStateListener.indicatorEnabled) {
                    if (drawerStateDelegate.lockedOpen) {
                        // While locked open the slider drawable is shown, described with
                        // closeDescription if the drawer is open and openDescription if it is
                        // closed.
                        int i2 = drawerStateListener.closeDescription;
                        if (!drawerStateListener.drawer.isOpen()) {
                            i2 = drawerStateListener.openDescription;
                        }
                        drawerStateListener.setIndicator(drawerStateListener.sliderDrawable, i2);
                    } else {
                        drawerStateListener.setIndicator(drawerStateListener.homeIndicator, 0);
                    }
                    drawerStateListener.indicatorEnabled = drawerStateDelegate.lockedOpen;
                }
                // sync runs last, once the indicator state is settled, and the listener is
                // returned so the caller can keep it.
                drawerStateListener.sync();
                return drawerStateListener;
            case 3:
                // Equality with the captured value (no caller is known; the plainest reading).
                return obj4 == null ? obj == null : obj4.equals(obj);
            case 6:
                // A followed heya id matches the captured heya.
                return ((Integer) obj).intValue() == ((jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.Heya) obj4).getId();
            default:
                LaunchFromExternalActivity launchFromExternalActivity = (LaunchFromExternalActivity) obj4;
                Maybe maybe = (Maybe) obj3;
                Intent intent = (Intent) obj2;
                URI uri = (URI) obj;
                Logger logger = LaunchFromExternalActivity.logger;
                // The target class is read from the Maybe with orElse(null), and the data URI of
                // the incoming intent is copied onto the new one.
                Intent data = new Intent(launchFromExternalActivity, (Class) maybe.orElse(null)).setData(intent.getData());
                Logger logger2 = UrlRequester.logger;
                Bundle bundle = new Bundle();
                // The URI goes into a bundle under BUNDLE_KEY, the key QuabefenLoadFunction reads
                // as its last fallback.
                bundle.putSerializable(UrlRequester.URI_KEY, uri);
                data.putExtra(UrlRequester.BUNDLE_KEY, bundle);
                return data;
        }
    }
}
