/*
 * Holds stateless one-argument conversions and tests that need nothing captured, only the kind.
 * apply casts the argument to whatever its branch expects: an Ordering, a Matcher, a
 * NavigationItem, a View and so on. Kinds not listed, among them 0, 1 and 6 through 9, fall to the
 * default branch, which forces a Thunk. Other function classes build these by kind, for example
 * ActivityFunction kind 4 uses kind 16 to pull a video number out of a match.
 */
package app.functions;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.net.URI;
import java.util.regex.Matcher;

import app.callbacks.LifecycleActivity;
import app.dispatch.ListBuffer;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.dispatch.OrderFunction;
import ellaro.EllaroListFragment;

import routing.UrlRequester;
import app.navigation.model.NavigationItem;
import app.shortcut.ShortcutType;
import app.stats.MivibexInfo;
import app.ui2.TitleRouteMatcher;
import app.tracking.TrackingItemFactory;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.delegate.logic.UserTransitionInfo;
import jp.lanvavex.sumo.app.activities.top.QuabefenDalrenoActivity;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;

public final class SingleArgFunction implements UnaryFunction {
	public final int kind;

	public SingleArgFunction(int k) {
		this.kind = k;
	}

	@Override
	public final Object apply(Object a) {
		switch(kind) {
			case 2:
				// Reference comparison is enough because Ordering.EQ is a single constant.
				return (Ordering)a == Ordering.EQ;
			case 3:
				return new ComparisonFunction(a, 3);
			case 4: {
				final ListBuffer buffer = (ListBuffer)a;
				final Observable items = buffer.items;
				items.getClass();
				// items.getClass() throws NullPointerException before the Cons is built when items
				// is null.
				return new Observable.Cons<>(items, buffer.last);
			}
			case 5:
				return a instanceof Maybe.None;
			case 10:
				// Unchecked cast: a non-Boolean argument throws ClassCastException, and null
				// passes through as null.
				return (Boolean)a;
			case 11:
				// False for both null and "".
				return !TextUtils.isEmpty((String)a);
			case 12:
				return ((NavigationItem)a).navigationId == R.id.news ? true : false;
			case 13: {
				final NavigationItem item = (NavigationItem)a;
				final PreferenceFunction matcher = new PreferenceFunction(item, 2);
				// Returns the first title pattern that fits the item, mapped by ValueConverter
				// kind 9, or an empty result when none fits.
				return TitleRouteMatcher.titleRelatedPatterns.find(matcher).map(new ValueConverter(9));
			}
			case 14: {
				final UserTransitionInfo.TransitionCount tc = (UserTransitionInfo.TransitionCount)a;
				return tc.getShouldConfirm();
			}
			case 15:
				return TrackingItemFactory.createTrackingItem(TrackingItemFactory.RegistrationEvent.Register, (String)a);
			case 16: {
				final Matcher matcher = (Matcher)a;
				// Second capture group: for /features/3/videos/45 this returns "45".
				return matcher.group(2);
			}
			case 17:
				return (URI)a;
			case 18:
				return QuabefenDalrenoActivity.shortcutFetcherMap.get(((ShortcutType)a).getId());
			case 19:
				return UrlRequester.ROUTES.find(new RouteFunction((Class)a, 5));
			case 20:
				return a instanceof NavigationDrawerFragment;
			case 21:
				return UrlRequester.buildUri((String)a);
			case 22:
				return (LifecycleActivity)a;
			case 23: {
				final View descendant = (View)a;
				// Tells whether the view's layout params can carry margins.
				return descendant.getLayoutParams() instanceof ViewGroup.MarginLayoutParams;
			}
			case 24:
				return (EllaroListFragment)a;
			case 25:
				return ((MivibexInfo)a).id;
			case 26: {
				final EllaroHeyaBirthplaceResponse response = (EllaroHeyaBirthplaceResponse)a;
				return Observable.from(response.getEllaroList())
					.sort(new OrderFunction(20))
					.toJavaList();
			}
			case 27:
				return ((MivibexInfo.OpponentInfo)a).losses;
			case 28:
				return ((View)a).findViewById(R.id.title_curtain);
			default:
				// Forces the thunk; unlisted kinds such as 0 and 1 also end here.
				return ((Thunk)a).get();
		}
	}
}
