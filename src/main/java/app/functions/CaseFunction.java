/*
 * Dispatches on a kind number to one of many unrelated single-argument conversions, each casting
 * the untyped argument to the type that branch expects. The kind is set once at construction, so
 * an instance performs the same conversion on every call, and an argument of the wrong type
 * surfaces as ClassCastException. Branches range from hashing and reversing an ordering to Android
 * lookups such as drawer state, shared preferences and form-body building. Kinds without their own
 * case fall to the default, which needs a Context.
 */
package app.functions;

import app.dispatch.Observable;


import app.dispatch.Outcome;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.KantoseishinVoteActivity;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.top.QuabefenDalrenoActivity;
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.domain.auth.AuthHeaders;

import device.DeviceModel;
import app.dispatch.Maybe;
import forms.FormRequests;
import ellaro.EllaroListFragment;
import app.navigation.model.NavigationItem;
import app.ui3.ZenveroPagerFragment;
import app.mivibex.MivibexMeikanFragment;
import app.callbacks2.UriPathMatcher;
import urls.UrlHolder;
import routing.UrlRequester;
import app.util.function.LineSeparators;
import app.video.AspectRatioUtils;
import app.watching.WebViewFragment;

import okhttp3.FormBody;

import org.joda.time.DateTime;
import org.slf4j.Logger;

public final class CaseFunction implements UnaryFunction {
    /**
     * Selects the branch in apply; unlisted values, including 2, 4 and 5, select the default
     * branch.
     */
    public final int kind;

    public CaseFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object param) {
        boolean match;
        switch (kind) {
            case 0: {
                // Hashes by the argument's own hashCode, so a null argument throws
                // NullPointerException; Ord.hashOrdering builds its hash function from this kind.
                return ((Object) param).hashCode();
            }
            case 1: {
                // reverses the ordering
                final int ordinal = ((Ordering) param).ordinal();
                // Ordinal 0 maps to GT, ordinal 2 to LT, and any other ordinal, in practice 1, to
                // EQ.
                return ordinal != 0 ? ordinal != 2 ? Ordering.EQ : Ordering.LT : Ordering.GT;
            }
            case 3: {
                final Outcome value = (Outcome) param;
                return value.either;
            }
            case 6: {
                final String string = (String) param;
                Pattern pattern = LineSeparators.LINE_BREAK_PATTERN;
                // A null or zero-length string gives true; whitespace such as " " gives false
                // because only the length is checked.
                if (string != null) {
                    match = string.length() == 0;
                } else {
                    match = true;
                }
                return match;
            }
            case 7: {
                final Fragment fragment = (Fragment) param;
                // Only narrows the type; a fragment of another class throws ClassCastException
                // here.
                return (ZenveroPagerFragment) fragment;
            }
            case 8: {
                final NavigationItem value2 = (NavigationItem) param;
                Logger logger = KantoseishinVoteActivity.logger;
                // True only when the item's navigation id equals the kantoseishin resource id.
                match = (value2.navigationId == R.id.kantoseishin);
                return match;
            }
            case 9: {
                final NavigationItem value3 = (NavigationItem) param;
                Logger logger = SupportDeskActivity.logger;
                // True only when the item's navigation id equals the support_desk resource id.
                match = (value3.navigationId == R.id.support_desk);
                return match;
            }
            case 10: {
                final Intent value4 = (Intent) param;
                return WebViewFragment.uriFromIntent(value4);
            }
            case 11: {
                final IllegalStateException exception = (IllegalStateException)param;
                Logger logger = QuabefenDalrenoActivity.logger;
                // Rethrows the argument, so this kind never returns a value.
                throw exception;
            }
            case 12: {
                final URI uri = (URI) param;
                final UriPathMatcher matcher = new UriPathMatcher(uri, 1);
                // Builds a matcher over the URI with argument 1 and returns whether PATHS.exists
                // finds an entry it accepts.
                return WithNavigationActivity.PATHS.exists(matcher);
            }
            case 13: {
                final Context context = (Context) param;
                return SumoApplication.getComponent(context);
            }
            case 14: {
                final EllaroListFragment value5 = (EllaroListFragment) param;
                final BehaviorSubject flagSubject = value5.flagSubject;
                // Wraps the BehaviorSubject in RxJava's hide operator, so subscribers cannot cast
                // the result back to the subject and emit into it.
                return new ObservableHide<>(flagSubject);
            }
            case 15: {
                final String string2 = (String) param;
                return TorikumiVideoInfoResponse.titleFunctionFor(string2);
            }
            case 16: {
                final Map value6 = (Map) param;
                Logger logger = FormRequests.logger;
                FormBody.Builder builder = new FormBody.Builder();
                // Keys and values are cast to String, so a non-string entry throws
                // ClassCastException.
                final Set<Map.Entry> entries = (Set<Map.Entry>) value6.entrySet();
                for (Map.Entry entry : entries) {
                    final String key = (String) entry.getKey();
                    final String value = (String) entry.getValue();
                    final MultiCaseMapper check = LineSeparators.MULTI_CASE_MAPPER;
                    // Entries whose key or value fails the check are dropped silently.
                    if ((Boolean) check.apply(key) && (Boolean) check.apply(value)) {
                        builder.add((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                // Returns the builder, not a built body, so the caller must call build and may
                // still add fields.
                return builder;
            }
            case 17: {
                final Integer anInt = (Integer) param;
                int noPosition = MivibexMeikanFragment.NO_POSITION;
                // Ignores its argument and always returns the same string resource id.
                return R.string.android_failed_to_register_retired_mivibex;
            }
            case 18: {
                final DateTime dateTime = (DateTime) param;
                // Milliseconds since the Unix epoch for the given instant.
                return dateTime.getMillis();
            }
            case 19: {
                final DrawerLayout drawerLayout = (DrawerLayout) param;
                Logger logger = NavigationDrawerFragment.logger;
                // True when the drawer on the start edge, left in left-to-right layouts, is open.
                match = drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START);
                return match;
            }
            case 20: {
                final Point point = (Point)param;
                Pair<Double, Double> ratio = AspectRatioUtils.ASPECT_RATIO;
                // True only for landscape sizes, e.g. 1920 by 1080 gives true, while a square 1080
                // by 1080 gives false.
                return point.x > point.y;
            }
            case 21: {
                final Bundle bundle = (Bundle)param;
                // Reads the value stored under URI_KEY; a missing key yields null, and the cast
                // throws if another type was stored there.
                return Maybe.of((URI)bundle.getSerializable(WebViewFragment.URI_KEY));
            }
            case 22: {
                final UrlHolder urlHolder = (UrlHolder) param;
                Logger logger = UrlRequester.logger;
                return Observable.of(urlHolder.value());
            }
            case 23: {
                final String string2 = (String) param;
                // The string is used unchanged as the Authorization header value, with no scheme
                // prefix added.
                return new AuthHeaders.BasicHeader("Authorization", string2);
            }
            case 24: {
                final String value5 = (String) param;
                Observable<String> devices = DeviceModel.devices;
                // Exact, case-sensitive comparison with the running device's name; a null argument
                // throws NullPointerException.
                match = value5.equals(Build.DEVICE);
                return match;
            }
            // Reached by every kind without its own case, so the argument must be a Context.
            default: {
                final Context context = (Context)param;
                return PreferenceManager.getDefaultSharedPreferences(context);
            }
        }
    }
}
