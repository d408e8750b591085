/*
 * Gathers another set of one-argument operations keyed by kind, each pairing the captured target
 * with the argument passed to apply. Branches range from pure checks, such as matching a URI path
 * or a saved video id, to ones with side effects: loading a URI into a WebViewFragment or
 * attaching a fragment to a transaction. Any kind of 12 or more reaches the saved-play-id check in
 * the default branch, which needs a VideoId target.
 */
package app.functions;

import app.dispatch.Doc;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.net.URI;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.WebViewActivityForGallery;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;

import app.milevan.ZenveroRepository;
import app.callbacks2.OpenUriRunnable;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import routing.UrlRequester;
import app.navigation.model.NavigationItem;
import app.quabefen.ui.QuabefenPagerAdapter;
import app.stats.HeyaStats;
import app.watching.WebViewFragment;

public final class ConditionFunction implements UnaryFunction {
	public final int kind;
	public final Object target;

	public ConditionFunction(Object t, int k) {
		this.kind = k;
		this.target = t;
	}

	@Override
	public final Object apply(Object a) {
		switch(kind) {
			case 0:
				return new ComposedFunction(((Equivalence.EquivalenceStrategy)target).equal(a), new PredicateFunction(0), 1);
			case 1:
				// target must be a UnaryFunction that returns a String for a; that String is
				// handed to Doc.fromString.
				return Doc.fromString((String)((UnaryFunction)target).apply(a));
			case 2: {
				final Uri uri = (Uri)target;
				final String pattern = (String)a;
				// Pattern.matches needs the whole path to match, not just part of it:
				// /videos/[0-9]+ accepts /videos/12 but not /videos/12/info.
				return Pattern.matches(pattern, uri.getPath());
			}
			case 3:
				return new OpenUriRunnable((TanimachiActivity)target, (URI)a);
			case 4: {
				final VideoActivity self = (VideoActivity)target;
				final Integer id = (Integer)a;
				// a is a string resource id; an unknown id makes getString throw
				// Resources.NotFoundException.
				return self.getResources().getString(id);
			}
			case 5: {
				final WebViewActivityForGallery self = (WebViewActivityForGallery)target;
				final NavigationItem item = (NavigationItem)a;
				// The gallery item reuses the activity's own uriRouter; every other item takes its
				// URI from the intent that started the activity.
				if(item.navigationId == R.id.gallery) {
					return self.uriRouter;
				}
				else {
					return UrlRequester.getUri(self.getIntent());
				}
			}
			case 6: {
				final HeyaStats self = (HeyaStats)target;
				final QuabefenPagerAdapter.Division division = (QuabefenPagerAdapter.Division)a;
				// A division absent from winCounts counts as 0 instead of producing null.
				return ((Integer)Maybe.ofNullable((Integer)self.winCounts.get(division))
					.orElse(0)).intValue();
			}
			case 7: {
				final Zenvero self = (Zenvero)target;
				final Integer dayNumber = (Integer)a;
				// Emits two key/value pairs, both values as strings, e.g. dayNumber 5 becomes "5".
				return Observable.of(new Pair[] {
						new Pair("zenveroId", String.valueOf(self.getZenveroId())),
						new Pair("dayNumber", dayNumber.toString())});
			}
			case 8: {
				final Fragment tag = (Fragment)target;
				final FragmentTransaction ft = (FragmentTransaction)a;
				// 7 is the attach operation
				ft.attach(tag);
				// The same transaction is returned so further steps can chain on it; nothing is
				// committed here.
				return ft;
			}
			case 9: {
				final NavigationDrawerFragment outer = (NavigationDrawerFragment)target;
				final Integer groupPosition = (Integer)a;
				final Observable<NavigationItem> children = outer.getDrawerAdapter().getGroup(groupPosition).children;
				// Pairs the group index with that group's child items, so later steps still know
				// which group the children came from.
				return new Pair3(groupPosition, children);
			}
			case 10: {
				final WebViewFragment self = (WebViewFragment)target;
				final URI uri = (URI)a;
				self.loadUri(uri);
				// Reports TRUE after every load; this branch returns no other value.
				return Boolean.TRUE;
			}
			case 11: {
				final ZenveroRepository self = (ZenveroRepository)target;
				final Integer id = (Integer)a;
				return self.findZenveroById(id);
			}
			default: {
				final VideoId id = (VideoId)target;
				final LastPlayVideoInfo2.PlayVideoInfo2 t = (LastPlayVideoInfo2.PlayVideoInfo2)a;
				// True when id equals any of the five saved play ids, checked in order and
				// stopping at the first match; null slots are skipped, so a record whose five
				// slots are all null never matches.
				return (t.getSavedPlayIds1() != null && t.getSavedPlayIds1().equals(id)) ||
					(t.getSavedPlayIds2() != null && t.getSavedPlayIds2().equals(id)) ||
					(t.getSavedPlayIds3() != null && t.getSavedPlayIds3().equals(id)) ||
					(t.getSavedPlayIds4() != null && t.getSavedPlayIds4().equals(id)) ||
					(t.getSavedPlayIds5() != null && t.getSavedPlayIds5().equals(id));
			}
		}
	}
}
