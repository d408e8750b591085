/*
 * Collects many small one-argument conversions in one class, picked by kind. They cover casts,
 * negation, regex group reads, parsing, fragment and header construction, and lookups on intents,
 * pairs and bundles. Kinds 0, 2, 14 and 15 set a result and break out to a shared return, while
 * the rest return from their own case. Each branch casts obj to the type it expects, so a
 * mismatched kind and argument throws ClassCastException.
 */
package app.functions;


import app.dispatch.Outcome;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.net.URI;
import java.util.regex.Matcher;

import app.zenvero.ZenveroFunction;
import app.callbacks.BackPressHandler;
import app.errors.DescribedException;
import app.navigation.model.NavigationItem;
import app.util.function.DefaultPipelines;
import app.mivibex.MivibexMeikanFragment;
import app.callbacks2.UriRouteFilter;
import app.subscriptions.Subscription;
import app.ui.AdsActivityDelegate;
import app.ui.ZenveroSelectorDelegate;
import app.ui.ErrorTextHandler;
import app.watching.WatchingInfoStore;
import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.glossary.Term;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;
import jp.lanvavex.sumo.app.contents.parts.web.WatchingInfoData;
import jp.lanvavex.sumo.domain.auth.AuthHeaders;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import org.joda.time.DateTime;
import org.slf4j.Logger;

public final class MappingFunction2 implements UnaryFunction {
    /**
     * Every kind not listed in apply, including 1, 3, 4 and 5, takes the default branch.
     */
    public final int kind;

    public MappingFunction2(int kind) {
        this.kind = kind;
    }

    @Override // app.functions.UnaryFunction
    public final Object apply(Object obj) {
        boolean z;
        Object obj2;
        int i = this.kind;
        switch (i) {
            case 0:
                // Identity: the argument is returned unchanged.
                obj2 = obj;
                break;
            case 2:
                int i2 = DefaultPipelines.DEFAULT_VALUE;
                // Negation; a null argument throws NullPointerException on unboxing.
                if (((Boolean) obj).booleanValue()) {
                    z = false;
                } else {
                    z = true;
                }
                obj2 = Boolean.valueOf(z);
                break;
            case 6:
                return ((BackPressHandler) obj).consumeBackPress();
            case 7:
                Logger logger = AdsActivityDelegate.logger;
                return (AdView) obj;
            case 8:
                Logger logger2 = ZenveroSelectorDelegate.logger;
                Spinner spinner = (Spinner) obj;
                return spinner;
            case 9:
                // TextUtils.isEmpty is true for both null and the empty string, so both give
                // false.
                return Boolean.valueOf(!TextUtils.isEmpty((String) obj));
            case 10:
                // The matcher must already have matched, and group(1) must hold a decimal int, or
                // parseInt throws NumberFormatException.
                return Integer.valueOf(Integer.parseInt(((Matcher) obj).group(1)));
            case 11:
                String str = VideoActivity.fragmentTag;
                return Boolean.valueOf(((Fragment) obj) instanceof TorikumiVideoFragment);
            case 12:
                // The group in this pattern accepts underscores as well as digits, so its text may
                // not parse as an int.
                return VideoActivity.matchPath("/api/v1/torikumi/([0-9_]+)", (URI) obj);
            case 13:
                String str2 = VideoActivity.fragmentTag;
                return ((Matcher) obj).group(1);
            case 14:
                URI uri = (URI) obj;
                Logger logger4 = WithNavigationActivity.log;
                Logger logger5 = WebViewFragment.LOG;
                // The fragment is retained across configuration changes and reports back under the
                // activity's web callback id.
                WebViewFragment newFragment = new WebViewFragmentBuilder(uri).withUrlFilter(new CaseFunction(12)).newFragment();
                newFragment.setRetainInstance(true);
                newFragment.setCallbackId(R.id.with_navigation_activity_web_callback, null);
                obj2 = newFragment;
                break;
            case 15:
                obj2 = Boolean.valueOf(!((Activity) obj).isFinishing());
                break;
            case 16:
                return Integer.valueOf(((Term) obj).getIndex());
            case 17:
                return SumoApplication.getComponent((Context) obj);
            case 18:
                return Subscription.fromPair((Pair) obj);
            case 19:
                // Bundle.getString gives null when the key is absent.
                return ((Bundle) obj).getString(TorikumiVideoFragment.TORIKUMI_ID_KEY);
            case 20:
                // URI.create throws IllegalArgumentException for text that is not a valid URI.
                return URI.create((String) obj);
            case 21:
                int i3 = MivibexMeikanFragment.NO_POSITION;
                // Only a DescribedException is accepted; its descriptor's message is returned.
                return ((DescribedException) ((Throwable) obj)).getDescriptor().message;
            case 22:
                Logger logger6 = NavigationDrawerAdapter.logger;
                // The pair's first element must be a NavigationItem; its children are returned as
                // a list.
                return ((NavigationItem) ((Pair2) obj).first()).children.toList();
            case 23:
                WatchingInfoData watchingInfoData = (WatchingInfoData) obj;
                int i4 = WatchingInfoStore.version;
                // Today is formatted as an eight-digit yyyyMMdd number in the default time zone
                // and compared with the stored watched day, so the result changes at local
                // midnight.
                if (watchingInfoData.getWatchedDay() == Integer.parseInt(new DateTime().toString("yyyyMMdd"))) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 24:
                URI uri2 = (URI) obj;
                Logger logger7 = WebViewFragment.LOG;
                return new UriRouteFilter(uri2, 4);
            case 25:
                // Builds a basic header that carries the user's access token.
                return new AuthHeaders.BasicHeader("X-Sumo-Access-Token", ((User) obj).getAccessToken());
            case 26:
                return (Integer) ((Pair2) obj).second();
            case 27:
                Zenvero zenvero = (Zenvero) obj;
                return new ZenveroFunction(zenvero, 4);
            default:
                String str3 = (String) obj;
                SumoExceptionConstants sumoExceptionConstants = SumoExceptionConstants.API_ACCESS_SERVICE_UNAVAILABLE;
                // The string goes into an ErrorTextHandler thunk, which is wrapped, evaluated at
                // once, and unwrapped from its Outcome with toValue.
                return ((Outcome) ThunkFactory.wrap(new ErrorTextHandler(str3, 2)).evaluate()).toValue();
        }
        return obj2;
    }
}
