/*
 * Supplies more kind-selected one-argument operations, several of which return a Boolean test or a
 * Maybe filtered by one. Branches cover hashing an Observable, matching title patterns and URI
 * paths, finding settings toggles and building cards, running a package-query task, detaching
 * fragments, and checking whether a saved play is from today. Each branch casts the target
 * captured at construction and the argument, and any kind of 10 or more reaches the same-day
 * check.
 */
package app.functions;

import android.content.pm.ApplicationInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import java.net.URI;

import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTaskDispatcher;
import jp.lanvavex.sumo.app.contents.launch.tasks.WebViewVersionCheckTask;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.dispatch.Outcome;
import ellaro.MivibexCard;
import app.navigation.model.NavigationItem;
import app.stats.MivibexInfo;
import app.titles.PathFunction;
import app.ui2.TitleRouteMatcher.TitleRelatedPatterns;

import org.joda.time.DateTime;

public final class PreferenceFunction implements UnaryFunction {
	public final int kind;
	public final Object target;

	public PreferenceFunction(Object t, int k) {
		this.kind = k;
		this.target = t;
	}

	@Override
	public final Object apply(Object a) {
		switch(kind) {
			case 0:
				return new ComposedFunction(new ValueConverter(1), ((Equivalence.EquivalenceStrategy)target).equal(a), 1);
			case 1: {
				final Ord self = (Ord)target;
				Observable as = (Observable)a;
				// Folds each element's hashOf into h starting from 239. An empty list gives 239; a
				// single element hashing to 5 gives 239 * 419 + 5 = 100146. Long lists overflow
				// int and wrap silently.
				int h = 239;
				while(true) {
					if(as instanceof Observable.Empty) {
						return h;
					}
					h = h * 419 + self.hashOf(as.head());
					as = as.tail();
				}
			}
			case 2: {
				final NavigationItem item = (NavigationItem)target;
				final TitleRelatedPatterns patterns = (TitleRelatedPatterns)a;
				final Maybe id = patterns.id;
				final UnaryFunction fn = new DispatchFunction(item, 2);
				// A pattern without an id always matches; otherwise DispatchFunction kind 2 over
				// the item decides.
				return id instanceof Maybe.None || ((Boolean)fn.apply(id.get())).booleanValue();
			}
			case 3: {
				final String start = (String)target;
				final URI uri = (URI)a;
				return new Maybe.Some<>(uri).map(new PathFunction(start, 1)).exists(new PredicateFunction(9));
			}
			case 4: {
				final SettingsActivity.SettingsFragment fr = (SettingsActivity.SettingsFragment)target;
				final SettingsActivity.NotificationSetting setting = (SettingsActivity.NotificationSetting)a;
				final Preference pref = fr.findPreference(fr.getString(setting.stringResId));
				// Empty when no preference has that key or when PredicateFunction kind 11 rejects
				// it.
				return Maybe.ofNullable((TwoStatePreference)pref).filter(new PredicateFunction(11));
			}
			case 5:
				return ((UnaryFunction)target).apply(a);
			case 6: {
				final EllaroMivibexResponse mivibexResponse = (EllaroMivibexResponse)target;
				final MivibexInfo info = (MivibexInfo)a;
				return new MivibexCard(info, mivibexResponse.getZenvero()
						.getZenveroId());
			}
			case 7: {
				final WebViewVersionCheckTask.WebViewPackageQuery query = (WebViewVersionCheckTask.WebViewPackageQuery)target;
				final ApplicationInfo applicationInfo = (ApplicationInfo)a;
				// The dispatcher thunk is evaluated at once, on the calling thread, and only its
				// Outcome value is returned.
				return ((Outcome)ThunkFactory.wrap(new LaunchTaskDispatcher(0, query, applicationInfo.packageName))
					.evaluate())
					.value();
			}
			case 8: {
				final Fragment tag = (Fragment)target;
				final FragmentTransaction ft = (FragmentTransaction)a;
				// Mirrors ConditionFunction kind 8, which attaches the same kind of fragment.
				return ft.detach(tag);
			}
			case 9: {
				final NavigationDrawerFragment outer = (NavigationDrawerFragment)target;
				final Pair first = (Pair)a;
				// True when any element of the pair's second component passes FilterFunction kind
				// 8 over the drawer.
				return ((Observable)first.second())
					.exists(new FilterFunction(outer, 8));
			}
			default: {
				final DateTime now = (DateTime)target;
				final LastPlayVideoInfo2.PlayVideoInfo2 t = (LastPlayVideoInfo2.PlayVideoInfo2)a;
				// Both times become yyyyMMdd integers, so only the calendar day counts. A save
				// made just before midnight, read just after, differs by at least 1 and gives
				// false. Any time on the same day gives 0 and true, and a saved day later than now
				// gives a negative difference and also true.
				final int nowInt = Integer.parseInt(now.toString("yyyyMMdd"));
				final int savedPlayDayInt = Integer.parseInt(t.getSavedPlayTime().toString("yyyyMMdd"));
				return (nowInt - savedPlayDayInt) < 1;
			}
		}
	}
}
