/*
 * Bundles several unrelated one-argument operations behind one UnaryFunction, chosen by the
 * integer kind fixed at construction, with target as the captured object each branch works on.
 * apply switches on kind, casts target and the argument to the types that branch expects, and
 * returns either a computed value or another function object built from them. A mismatched kind
 * and target only fails inside apply, as a ClassCastException, and kind 2 or any kind above 8
 * falls to the locale check in the default branch.
 */
package app.functions;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.net.URI;
import java.util.regex.Pattern;

import app.callbacks2.TanimachiActionRunnable;
import app.dispatch.Maybe;
import app.navigation.model.NavigationItem;
import app.util2.LocaleHelper;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

public final class ActivityFunction implements UnaryFunction {
	public final int kind;
	public final Object target;

	/**
	 * Parameters come as target first, then kind, the reverse of the field order.
	 */
	public ActivityFunction(Object t, int k) {
		this.kind = k; 
		this.target = t;
	}

	@Override
	public final Object apply(Object a) {
		switch(kind) {
			case 0:
				return new FunctionWithDefault(((Equivalence.EquivalenceStrategy)target).equal(a), Boolean.FALSE);
			case 1:
				return new ActionFunction(0, (BinaryFunction)target, a);
			case 3:
				return new TanimachiActionRunnable((TanimachiActivity)target);
			case 4: {
				final VideoActivity self = (VideoActivity)target;
				final URI uri = (URI)a;
				// This chain and the next run the same feature/video pattern on the URI. The next
				// chain takes group 2, the number after /videos/, through SingleArgFunction kind
				// 16 and looks it up.
				final Maybe featureMatch = VideoActivity.resolveZenveroId("/features/([0-9]+)/videos/([0-9]+)", uri)
					.map(new GroupFunction(16)).flatMap(new ParseFunction(17));
				final Maybe videoMatch = VideoActivity.resolveZenveroId("/features/([0-9]+)/videos/([0-9]+)", uri)
					.map(new SingleArgFunction(16)).flatMap(new LookupFunction(8));
				final Maybe featureVideo;
				// A feature-based video is only tried when the first chain yields Some; its
				// Integer becomes the filter applied to the looked-up video.
				if(featureMatch instanceof Maybe.Some) {
					final Integer featureId = (Integer)featureMatch.get();
					featureVideo = videoMatch.flatMap(new FilterFunction(featureId, 1));
				}
				else {
					featureVideo = Maybe.none();
				}
				// Fallback for paths ending in digits and underscores after /api/v1/torikumi/,
				// such as /api/v1/torikumi/12_3.
				final Maybe torikumi = VideoActivity.resolveZenveroId("/api/v1/torikumi/([0-9_]+)$", uri)
					.map(new MappingFunction2(13)).flatMap(new ValueConverter(15)).flatMap(new DispatchFunction(self, 3));
				// A feature-based video wins when present; otherwise the torikumi result is
				// returned, which may itself be None.
				return !(featureVideo instanceof Maybe.Some) ? torikumi : featureVideo;
			}
			case 5:
				// The pattern is compiled on every call and the matcher is returned untested, so
				// the caller must still call matches or find.
				return Pattern.compile((String)target).matcher((String)a);
			case 6: {
				final Context self = (PortalActivity)target;
				// Reads the flag from the default shared preferences; a missing key reads as
				// false.
				return PreferenceManager.getDefaultSharedPreferences(self)
					.getBoolean(PortalActivity.PREFERENCE_KEY, false);
			}
			case 7: {
				final NavigationItem item = (NavigationItem)a;
				return WithNavigationActivity.PATHS_BY_NAVIGATION_ID.getValue(item.navigationId)
					.map(new SingleArgFunction(21));
			}
			case 8:
				return ((VideoPlaybackFragment)target).getPlaybackState();
			default:
				// True when a differs from the current locale's language tag, so "en" against a
				// current tag of "ja" gives true.
				return !((String)a).equals(LocaleHelper.currentLocale(((Context)target)).toLanguageTag());
		}
	}
}
