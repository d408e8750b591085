/*
 * Hosts the help center and contact pages. On a fresh create it picks the first fragment from the
 * launching intent, using the first present of three sources: a navigation item, a help center
 * URI, or a third URI mapping. It then folds either that fragment or an IllegalArgumentException
 * into two handlers. Static helpers add a language segment to help center URLs, build the inquiry
 * fragment only for "/contact" paths, read a help URL from extras and map error codes to help
 * URIs. On every create, two subscriptions on the result stream are registered.
 */
package jp.lanvavex.sumo.app.activities.detail;

import app.eventstore.CallbackAdapter;

import app.dispatch.SwitchConsumer;


import app.dispatch.Outcome;
import app.functions.Pair;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleFragment;
import dispatch.CommonFunctions;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.ui2.FragmentDisplayers;
import app.functions.CaseFunction;
import app.functions.ExtractorFunction;
import app.functions.Pair3;
import functions.ParseFunction;
import app.callbacks2.HelpCenterLinkFunction;
import app.callbacks2.SupportDeskFragmentHandler;
import help.HelpFragment;
import app.ui.NavigationClickListener;
import app.util2.LocaleHelper;
import navigation.HelpRouter;
import results.ResultFunctions;
import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;
import app.ui.LocaleDelegate;
import app.ui.NavigationIntentDelegate;
import app.ui.SlideTransitionDelegate;
import app.watching.WebViewFragment;

import java.net.URI;
import java.util.ArrayList;
import java.util.Locale;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import routing.Route;
import routing.UrlRequester;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(navigationId = R.id.support_desk, value = {"/hc/.*", "/hc", "/contact"})
public class SupportDeskActivity extends LifecycleActivity {
    public static final Logger logger = LoggerFactory.getLogger(SupportDeskActivity.class);
    // Joins the two canonical names, so this key differs from the keys of other activity and
    // fragment pairs.
    public static final String cacheKey = SupportDeskActivity.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();
    /** cacheKey under the name the refresh menu step reads. */
    public static final String FRAGMENT_TAG = cacheKey;

    // Each of the two entries maps a path pattern to support_desk. "/hc/.*" needs a slash after
    // "hc", so a bare "/hc" does not match it.
    public static final LinkedKeyMap<String, Integer> navigationRules = LinkedKeyMap.fromIterable(Observable.of(new Pair[]{
            new Pair3("/hc/.*", R.id.support_desk),
            new Pair3("/contact", R.id.support_desk)
    }));

    // Unlike the vote screen, this displayer is created with the flag set to true.
    public final FragmentDisplayers.BaseDisplayer sessionHandler = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), true);
    public final ZenveroToolbarFragment toolbarConfig;

    public SupportDeskActivity() {
        ZenveroToolbarFragment.ToolbarConfig config = new ZenveroToolbarFragment.ToolbarConfig();
        config.titleResId = R.string.mobile_help_contact;
        config.navigationIconResId = R.drawable.ic_close_black_24dp;
        config.onToolbarReady = (owner, toolbar) -> toolbar.setNavigationOnClickListener(new NavigationClickListener(owner, 6));
        toolbarConfig = new ZenveroToolbarFragment(config);
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // LocaleDelegate comes first, ahead of the toolbar and the other delegates.
        return Observable.of(new LifecycleCallbacks[]{
                    new LocaleDelegate()
                })
                .concat(Observable.of(new LifecycleCallbacks[]{
                        toolbarConfig,
                        new SlideTransitionDelegate(),
                        new FragmentDismisser(new SwitchConsumer(this, 2)),
                        NavigationIntentDelegate.of(navigationRules)
                }));
    }

    // The URI must have a host ending in the required domain suffix; otherwise
    // IllegalArgumentException is thrown before any fragment is built.
    public static HelpFragment createHelpFragment(Context context, URI url) {
        Locale locale = LocaleHelper.currentLocale(context);

        if (!url.getHost().endsWith(".zendesk.com")) {
            throw new IllegalArgumentException("check args, uri: " + url);
        }

        HelpFragment f = new HelpFragment();
        Bundle b = new Bundle();

        String lang = locale.getLanguage();
        // Locale.JAPAN and Locale.JAPANESE share the language "ja", so only a "ja" language gets
        // "/ja". Any other language gets "/en-us"; for example, a French locale gets "/en-us".
        String suffix = lang.equals(Locale.JAPAN.getLanguage()) || lang.equals(Locale.JAPANESE.getLanguage()) ? "/ja" : "/en-us";

        // Insert the language segment into help center paths that lack it
        if (url.getPath().startsWith("/hc") && !url.getPath().matches("/hc/(ja|en-us)(/.*)?")) {
            // Example: with a Japanese locale, ".../hc/articles/1" becomes ".../hc/ja/articles/1".
            // A path already under "/hc/en-us" or "/hc/ja" is left as it is.
            url = URI.create(
                    url.toString().replaceFirst("/hc", "/hc" + suffix)
            );
        }

        b.putString(HelpFragment.ARG_URL, url.toString());
        f.setArguments(b);
        // The fragment is kept across configuration changes instead of being recreated.
        f.setRetainInstance(true);
        f.setCallbackId(R.id.support_callback, null);
        return f;
    }

    // The fragment is always constructed but is returned only when the path starts with
    // "/contact", so "/contact-us" also qualifies.
    public static Maybe<androidx.fragment.app.Fragment> createInquiryFragment(URI url) {
        boolean support = url.getPath().startsWith("/contact");
        LifecycleFragment f = new SupportDeskInquiryFragment();
        f.setCallbackId(R.id.support_inquiry_post, null);
        return Maybe.when((androidx.fragment.app.Fragment) f, support);
    }

    // Empty when the intent has no extras or the extra is absent; otherwise the string is parsed
    // by ParseFunction(13).
    public static Maybe<URI> extractHelpUri(Intent intent) {
        return Maybe.ofNullable(intent.getExtras() != null ? intent.getExtras().getString(HelpFragment.URL_EXTRA) : null)
                .map(new ParseFunction(13));
    }

    // Code 210003 maps to one article, 210006 to another, and any other code to the help center
    // root.
    public static URI helpUrlForError(int code) {
        SumoExceptionConstants constants = SumoExceptionConstants.API_ACCESS_SERVICE_UNAVAILABLE;
        URI uri = URI.create("https://helpdesk.example/hc");
        switch (code) {
            case 210003: {
                uri = URI.create("https://helpdesk.example/hc/articles/207933026");
                break;
            }
            case 210006: {
                uri = URI.create("https://helpdesk.example/hc/articles/209778333");
                break;
            }
        }
        return uri;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // While backStack holds entries this returns true and the activity stays open. A null or
        // empty list goes to super.onSupportNavigateUp().
        if (backStackCount > 0) {
            FragmentManager fm = getSupportFragmentManager();
            // popBackStack only queues the pop; it returns right away and reports success.
            fm.popBackStack();
            return true;
        } else {
            return super.onSupportNavigateUp();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);

        // On a restore the fragment manager brings back the displayed fragment, so none is chosen
        // again.
        if (savedInstanceState == null) {
            Context app = getApplicationContext();
            Intent intent = getIntent();

            // First source: a navigation item kept by CaseFunction(9) and turned into a fragment
            // by HelpCenterLinkFunction.
            Maybe first = UrlRequester.navigationItem(intent)
                    .filter(new CaseFunction(9))
                    .map(new HelpCenterLinkFunction(app, 0));
            Maybe<URI> uri2 = UrlRequester.getUri(intent)
                    .flatMap(new CommonFunctions(13));
            Maybe second;
            if (uri2 instanceof Maybe.Some) {
                // createHelpFragment throws directly if the URI's host lacks the required suffix;
                // that failure does not go through the Outcome below.
                HelpFragment help = createHelpFragment(app, uri2.get());
                second = new Maybe.Some<>(help);
            } else {
                second = Maybe.empty();
            }
            // If the navigation item gives nothing, the help center fragment takes its place.
            if (!(first instanceof Maybe.Some)) {
                first = second;
            }
            // Third source, used only when the first two are absent; it is read again from
            // getIntent().
            Maybe third = UrlRequester.getUri(getIntent()).flatMap(new app.functions.MappingFunction(12));

            // When all three are absent, this becomes a failed Outcome holding
            // IllegalArgumentException, which goes to ExtractorFunction instead of being thrown
            // here.
            Outcome fragment = (!(first instanceof Maybe.Some) ? third : first)
                    .toOutcome(new IllegalArgumentException());

            // ExtractorFunction receives the failure, and SupportDeskFragmentHandler receives the
            // chosen fragment.
            fragment.either
                    .fold(new ExtractorFunction(15), new SupportDeskFragmentHandler(this));
        }

        // Results kept by ResultFunctions(8) are mapped and passed to HelpRouter. This is
        // registered on every create, restores included.
        addDisposable(
                new ObservableMap<>(
                        new ObservableFilter<>(getResultStream(), new ResultFunctions(8)),
                        new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(8))
                    .subscribe(new HelpRouter(this, 4))
        );

        addDisposable(
                getResultStream().filter(result -> new com.contentful.java.cda.rich.CdaRichMiscDispatcher(7).test(result))
                    .subscribe(new CallbackAdapter(this, 5))
        );
    }
}
