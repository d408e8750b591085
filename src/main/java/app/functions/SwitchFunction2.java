/*
 * Another bundle of one-argument functions selected by the constructor's kind, used as mappers and
 * filters over fragments, URIs, bundles, intents and API objects. Each case casts its argument, so
 * kind and input type must match. Some cases have effects beyond their result: kind 24 closes the
 * drawers of the layout it is given, and kind 4 runs the entry's loader at once. Kinds without a
 * case, such as 1 to 3 and 5 to 7, fall to the default, which returns the string "3G".
 */
package app.functions;

import app.dispatch.NaturalNumber;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.net.URI;
import java.util.List;
import java.util.regex.Pattern;

import app.api.SumoApiClient;
import app.zenvero.ZenveroItem;
import app.callbacks.LifecycleFragment;
import app.callbacks2.UriRouteFilter;
import app.content.ContentState;
import app.dispatch.ConditionFilter;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Observable;
import app.dispatch.Values;
import app.quabefen.ui.QuabefenPagerAdapter;
import app.fragments.VoteFragment;
import app.net.UserAgentProvider;
import app.query.QueryFilters;
import app.resources.ResourceEntry;
import app.resources.ResourceFunction;
import routing.UrlRequester;
import app.reload.Reloadable;
import app.stats.MivibexInfo;
import app.tracking.NetworkTypeGroups;
import app.ui.ZenveroSelectorDelegate;
import app.ui3.ZenveroPagerFragment;
import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.KantoseishinVoteActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiDaysFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiListFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

import org.slf4j.Logger;

public final class SwitchFunction2 implements UnaryFunction {
    // selects which of the bundled function bodies runs
    public final int kind;

    public SwitchFunction2(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((NaturalNumber) obj).value;
            case 4:
                ResourceEntry entry = (ResourceEntry) obj;
                // Runs the entry's loader immediately and pairs its result with a ResourceFunction
                // bound to the same entry.
                return new Values.Deferred<>(entry.loader.get(), new ResourceFunction(entry, 0));
            case 8:
                List tables = (List) obj;
                return Observable.from(tables);
            case 9:
                Toolbar it = (Toolbar) obj;
                Logger logger = ZenveroSelectorDelegate.logger;
                return it;
            case 10:
                // True when the fragment implements Reloadable; null gives false.
                return ((Fragment) obj) instanceof Reloadable;
            case 11:
                Integer id = (Integer) obj;
                // Pairs an empty string with the id.
                return new Pair3("", id);
            case 12:
                ViewPager viewPager = ((ZenveroPagerFragment) obj).viewPager;
                // Page codes are one-based: the third page, index 2, looks up code 3, and a
                // missing ViewPager looks up code 0.
                return QuabefenPagerAdapter.Division.fromCode(viewPager != null ? viewPager.getCurrentItem() + 1 : 0);
            case 13:
                URI uri = (URI) obj;
                Logger logger2 = KantoseishinVoteActivity.logger;
                // True when at least one URL registered for KantoseishinVoteActivity satisfies a
                // UriRouteFilter built from this uri.
                return UrlRequester.findUrls(KantoseishinVoteActivity.class).exists(new UriRouteFilter(uri, 0));
            case 14:
                return WebViewFragment.uriFromIntent((Intent) obj);
            case 15:
                Fragment fragment = (Fragment) obj;
                Logger logger3 = WithZenveroSelectorActivity.logger;
                return fragment instanceof WebViewFragment;
            case 16:
                // An opaque URI has a null path, and Pattern.matches then throws
                // NullPointerException.
                URI uri2 = (URI) obj;
                Logger logger4 = PortalActivity.LOG;
                // Pattern.matches needs the whole path to match. "/api/v1/zenvero/123/summary"
                // passes; a trailing slash or an extra segment does not.
                return Pattern.matches("/api/v1/zenvero/[0-9]+/summary$", uri2.getPath());
            case 17:
                Fragment fragment2 = (Fragment) obj;
                Logger logger5 = PortalActivity.LOG;
                // LifecycleFragment instances report the result code held by their
                // activityResultHelper; any other fragment reports its target request code.
                return fragment2 instanceof LifecycleFragment ? ((LifecycleFragment) fragment2).activityResultHelper.resultCode_ : fragment2.getTargetRequestCode();
            case 18:
                // Finds the list fragment by FRAGMENT_TAG among the child fragments and wraps its
                // selected day as a ZenveroItem; when no child fragment has that tag,
                // findFragmentByTag returns null and reading dayAdapter throws
                // NullPointerException.
                return app.dispatch.Maybe.of(ZenveroItem.of(((TorikumiListFragment) ((TorikumiDaysFragment) obj).getChildFragmentManager().findFragmentByTag(TorikumiDaysFragment.FRAGMENT_TAG)).dayAdapter.selectedDay));
            case 19:
                // getInt returns 0 when the bundle has no video id.
                return Integer.valueOf(((Bundle) obj).getInt(FeatureVideoFragment.videoIdKey));
            case 20:
                return ((SumoApiClient) obj).getGlossary();
            case 21:
                View view = (View) obj;
                Logger logger6 = TorikumiVideoFragment.LOGGER;
                // findViewById returns null when the view has no descendant with that id.
                return view.findViewById(R.id.notification_text_view);
            case 22:
                final Uri uri3 = (Uri) obj;
                Logger logger7 = VoteFragment.LOG;
                Observable names = Observable.from(uri3.getQueryParameterNames());
                Condition condition = QueryFilters.standard;
                // Keeps the query parameter names accepted by QueryFilters.standard, maps each one
                // together with the Uri through ResourceMapper, and collects the results into a
                // map; Uri.getQueryParameterNames throws UnsupportedOperationException for an
                // opaque Uri.
                return LinkedKeyMap.fromIterable(names.filter(new ConditionFilter(condition, 1)).map(new ResourceMapper(uri3, 7))).toMap();
            case 23:
                return ((MivibexInfo) obj).id;
            case 24:
                DrawerLayout layout = (DrawerLayout) obj;
                Logger logger8 = NavigationDrawerFragment.logger;
                // Closes the drawers as a side effect and then reports TRUE every time.
                layout.closeDrawers();
                return Boolean.TRUE;
            case 25:
                URI uri4 = (URI) obj;
                Logger logger9 = WebViewFragmentBuilder.LOG;
                // Always TRUE, whatever uri is passed.
                return Boolean.TRUE;
            case 26:
                return ((ContentState.Entry) obj).value();
            case 27:
                return ((UserAgentProvider.UserAgentValue) obj).userAgent;
            default:
                Integer typeVal = (Integer) obj;
                Observable<Integer> wifiOnlyTypes = NetworkTypeGroups.wifiOnlyTypes;
                // The returned value is "3G" whatever Integer is passed.
                return "3G";
        }
    }
}
