/*
 * Applies one of several settings and lookup conversions chosen by a kind number, each combining a
 * value captured at construction with the call's argument. The captured value's type depends on
 * the kind: an object to compare with, a ListPreference, an activity, a map, stats, a birthplace
 * list, a loader, a WebViewFragment, a Context or a consumer. The results include locale index
 * lookups, navigation targets for the current zenvero, loss counts, birthplace list items, a
 * resolved page URI and the stored language preference.
 */
package app.functions;

import app.dispatch.Observable;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace.Birthplace;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.milevan.ZenveroRepository;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import loading.ContentLoader;
import app.util2.LocaleHelper;
import app.navigation.model.NavigationItem;
import app.register.BirthplaceAdapter;
import app.register2.BirthplaceFragment;
import app.stats.HeyaStats;
import app.util.function.ValueConsumer;
import app.watching.WebViewFragment;

import org.slf4j.Logger;

public final class SettingsFunction  implements UnaryFunction {
    public final int kind;
    public final Object value;

    /**
     * Takes the captured value first and the kind second, unlike the sibling function classes.
     */
    public SettingsFunction(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object apply(Object param) {
        switch (kind) {
            case 0: {
                // Equality is tested from the captured side, so a null captured value throws
                // NullPointerException.
                return value.equals(param);
            }
            case 1: {
                final ListPreference pref = (ListPreference) value;
                final Locale locale = (Locale) param;
                Logger logger = SettingsActivity.SettingsFragment.logger;
                final String language = locale.getLanguage();
                // Matches only the language code, e.g. "ja" for Japanese in Japan, and returns the
                // entry index, or -1 when the list has no such value.
                return pref.findIndexOfValue(language);
            }
            case 2: {
                final WithZenveroSelectorActivity value3 = (WithZenveroSelectorActivity)value;
                final NavigationItem navitem = (NavigationItem) param;
                Logger logger = WithZenveroSelectorActivity.logger;
                // Builds a new repository on every call to read the current zenvero.
                final Zenvero zenvero = new ZenveroRepository(value3).getCurrentZenvero();
                final Integer navigationId = navitem.navigationId;
                // Looks up the item's navigation id and maps the result with DispatchFunction kind
                // 4, which receives the current zenvero.
                return WithZenveroSelectorActivity.navigationIdsByPath.getValue(navigationId).map(new DispatchFunction(zenvero, 1 + 2 + 1));
            }
            case 3: {
                final LinkedKeyMap data = (LinkedKeyMap) value;
                // Uses the argument as a string key into the captured map.
                return data.getValue((String) param);
            }
            case 4: {
                final HeyaStats stats = (HeyaStats)value;
                final QuabefenPagerAdapter.Division key = (QuabefenPagerAdapter.Division)param;
                // A division with no recorded losses yields 0 instead of null.
                return ((Integer) Maybe.of((Integer) stats.loseCounts.get(key)).orElse(0)).intValue();
            }
            case 5: {
                final List birthplaces = (List)value;
                final Birthplace current = (Birthplace) param;
                int itemLayout = BirthplaceFragment.ITEM_LAYOUT;
                // The item is flagged when any birthplace in the captured list satisfies
                // FilterFunction kind 4 against the current one.
                final boolean match = Observable.from(birthplaces).anyMatch(new FilterFunction(current, 1 + 1 + 1 + 1));
                return new BirthplaceAdapter.BirthplaceItem(current, match);
            }
            case 6: {
                final ContentLoader loader = (ContentLoader)value;
                final Fragment current = (Fragment)param;
                final String tag = ContentLoader.FRAGMENT_TAG;
                // The loader is not used; the fragment is wrapped in FragmentFunction kind 8 for
                // later application.
                return new FragmentFunction(current, 8);
            }
            case 7: {
                final WebViewFragment fragment = (WebViewFragment)value;
                final String location = (String)param;
                Logger logger = WebViewFragment.logger;
                final String root = "file:///android_asset/";
                boolean isRoot = location.equals(root);
                final URI back = (URI) fragment.getHistory().current;
                return (URI) Maybe.when(back, isRoot).orElse(URI.create(location));
            }
            case 8: {
                final Context context = (Context)value;
                final SharedPreferences preferences = (SharedPreferences)param;
                Logger logger = LocaleHelper.LOG;
                int p = R.string.preference_key_language_settings;
                String key = context.getString(p);
                // Returns the stored language choice, or "system" when nothing has been saved
                // under the key.
                return preferences.getString(key, "system");
            }
            default: {
                final ValueConsumer consumer = (ValueConsumer)value;
                // Kinds 9 and above delegate to SwitchFunction kind 0 with the captured consumer.
                return (Unit) new SwitchFunction(consumer, 0).apply(param);
            }
        }
    }
}
