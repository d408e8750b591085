/*
 * Maps a single untyped argument according to a kind number fixed at construction, each branch
 * casting the argument to its own expected type. Some kinds can act as stages: kind 7 or 10 turns
 * a path into a Matcher that has not been run, kind 9 runs find on such a Matcher, and kind 24
 * resolves a route from a Matcher and route pair. Other branches read view, preference, fragment
 * and intent state, build HTTP headers, tracking items or stats objects, or classify error
 * messages. Kinds 1 through 6 have no case and fall to the default, which parses a ResponseBody.
 */
package app.functions;

import app.dispatch.Observable;


import app.dispatch.Outcome;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.TwoStatePreference;

import java.net.URI;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.WebViewActivityForGallery;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.auth.AuthHeaders;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

import app.milevan.ZenveroRepository;
import app.ui.SwitchCallback;
import app.dispatch.LinkedKeyMap;
import errors.ErrorResponseReader;
import app.util2.LocaleHelper;
import app.stats.MivibexInfo;
import app.tracking.TrackingItemFactory;
import app.links.UriRoutes;
import routing.UrlRequester;
import app.watching.WebViewFragment;
import app.watching.WebViewFragment2;
import app.ui2.FeaturedTitleLabel;

import okhttp3.ResponseBody;

import org.slf4j.Logger;

public final class MappingFunction implements UnaryFunction {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object param) {
        final boolean matches;
        switch (kind) {
            case 0: {
                // Ignores its argument and always yields false.
                return Boolean.FALSE;
            }
            case 7: {
                final URI value = (URI) param;
                final String string = value.getPath();
                // Returns a matcher that has not been run yet. The caller must call find before
                // reading group 1, which holds the digits. Because the pattern is not anchored,
                // find also succeeds inside a longer path, e.g. "/x/api/v1/kyokaiin/mivibex/42/y"
                // gives "42". An opaque URI has a null path, and passing it to matcher throws
                // NullPointerException.
                return Pattern.compile("/api/v1/kyokaiin/mivibex/([0-9]+)").matcher(string);
            }
            case 8: {
                return (TextView) param;
            }
            case 9: {
                final Matcher matcher = (Matcher) param;
                // find moves the matcher forward, so a second call on the same matcher searches
                // after the first match; for a path holding one id it returns false.
                matches = matcher.find();
                return matches;
            }
            case 10: {
                final String string = (String) param;
                final String ID_KEY = ColumnDetailActvitiy.COLUMN_DETAIL_PATH;
                // Only the end is anchored, and the greedy group makes
                // "/api/v1/columns/a/b/articles" capture "a/b"; the matcher is returned unrun,
                // like kind 7.
                return Pattern.compile("/api/v1/columns/(.+)/articles$").matcher(string);
            }
            case 11: {
                TwoStatePreference value = (TwoStatePreference)param;
                // Reflects the preference's current checked state.
                return value.isChecked();
            }
            case 12: {
                final URI uri = (URI)param;
                return SupportDeskActivity.createInquiryFragment(uri);
            }
            case 13: {
                final URI uri = (URI) param;
                Logger logger = TanimachiActivity.logger;
                final String path = uri.getPath();
                // Only the URI's path is passed on, together with the single query pair
                // os=android.
                return UrlRequester.buildUri(path, LinkedKeyMap.fromIterable(Observable.of(new Pair[]{new Pair("os", "android")})).toMap());
            }
            case 14: {
                final Fragment fragment = (Fragment)param;
                final String tag = VideoActivity.fragmentTag;
                // True for VideoPlaybackFragment and its subclasses, false for any other fragment.
                matches = fragment instanceof VideoPlaybackFragment;
                return matches;
            }
            case 15: {
                FeaturedTitleLabel label = (FeaturedTitleLabel)param;
                // Returns the label's string resource id, not the text.
                return label.titleResId;
            }
            case 16: {
                final Intent intent = (Intent) param;
                return WebViewFragment.uriFromIntent(intent);
            }
            case 17: {
                final Uri uri = (Uri) param;
                // Returns the decoded path of the Android Uri, which can be null for an opaque
                // Uri.
                return uri.getPath();
            }
            case 18: {
                final Fragment value2 = (Fragment)param;
                final String tag = WebViewActivityForGallery.TAG;
                // True for WebViewFragment2 and its subclasses only.
                matches = value2 instanceof WebViewFragment2;
                return matches;
            }
            case 19: {
                final MivibexInfo.OpponentInfo opponentInfo = (MivibexInfo.OpponentInfo) param;
                return opponentInfo.fullName;
            }
            case 20: {
                final Intent intent = (Intent) param;
                return WebViewFragment.uriFromIntent(intent);
            }
            case 21: {
                final String string2 = (String)param;
                Logger logger = TanimachiVerificationImpl.logger;
                // Creates a tracking item for the Unregister event carrying the given string.
                return TrackingItemFactory.createTrackingItem(TrackingItemFactory.RegistrationEvent.Unregister, string2);
            }
            case 22: {
                final Pair pair = (Pair) param;
                Logger logger = NavigationDrawerAdapter.logger;
                // Takes the pair's second element, which must be an Integer or the cast throws.
                final Integer value3 = (Integer) pair.second();
                return value3;
            }
            case 23: {
                final DrawerLayout drawerLayout = (DrawerLayout) param;
                Logger logger = NavigationDrawerFragment.logger;
                // True when the drawer on the start edge is open.
                matches = drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START);
                return matches;
            }
            case 24: {
                final Pair pair = (Pair) param;
                Observable<UriRoutes.Route> patterns = UriRoutes.routes;
                // The first element must be the Matcher and the second the UriRoutes.Route that
                // resolves it.
                return ((UriRoutes.Route) pair.second()).resolve((Matcher) pair.first());
            }
            case 25: {
                final Context context = (Context) param;
                // Sends the current locale as a language tag, e.g. "ja-JP" for Japanese in Japan.
                return new AuthHeaders.BasicHeader("Accept-Language", LocaleHelper.currentLocale(context).toLanguageTag());
            }
            case 26: {
                final EllaroMivibexResponse.EllaroMivibex mivibex = (EllaroMivibexResponse.EllaroMivibex) param;
                // Wraps the API record in a MivibexInfo.
                return new MivibexInfo(mivibex);
            }
            case 27: {
                final Context context = (Context) param;
                // Builds a new id store for each call.
                return new ZenveroRepository.ZenveroIdStore(context);
            }
            case 28: {
                final String string2 = (String) param;
                final String message = string2;
                boolean value = false;
                switch (SumoExceptionConstants.API_ACCESS_SERVICE_UNAVAILABLE) {
                    case API_ACCESS_SERVICE_UNAVAILABLE: {
                        // True only when the message contains "Request blocked." with that exact
                        // casing and punctuation; a null message throws NullPointerException.
                        value = ((String) message).contains("Request blocked.");
                    }
                }
                return value;
            }
            default: {
                final ResponseBody value = (ResponseBody) param;
                Logger logger = ErrorResponseReader.logger;
                // A null body fails here, before SwitchCallback runs.
                Objects.requireNonNull(value);
                // Runs SwitchCallback kind 17 through Attempt and unwraps the value of the
                // resulting Outcome.
                return ((Outcome) Attempt.of(new SwitchCallback(value, 1 + 16)).run()).value();
            }
        }
    }
}
