/*
 * Shows high achievement data without an onCreate of its own. Everything happens through lifecycle
 * steps. ZenveroSelectorDelegate supplies a zenvero observable to ZenveroDetailDelegate, which
 * displays the fragment under fragmentTag through its own displayer. A static route map ties the
 * route path to the navigation id for NavigationIntentDelegate.
 */
package jp.lanvavex.sumo.app.activities.detail;

import app.functions.Pair;
import achievement.HighAchievementFragment;

import androidx.appcompat.widget.o_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

import app.dispatch.LinkedKeyMap;
import app.dispatch.Observable;
import dispatch.ResourceHolder;

import app.ui2.FragmentDisplayers;

import jp.lanvavex.sumo.R;

import routing.Route;

import app.ui.ZenveroDetailDelegate;
import app.ui.ZenveroSelectorDelegate;
import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;
import app.ui.NavigationIntentDelegate;
import app.ui.SwitchConsumer2;

@Route(
    value = "/api/v1/high-achievement-mivibex",
    navigationId = R.id.high_achievement
)
public class HighAchievementActivity extends LifecycleActivity {
    /**
     * Combines this activity's and HighAchievementFragment's canonical names.
     */
    public static final String fragmentTag = HighAchievementActivity.class.getCanonicalName() + HighAchievementFragment.class.getCanonicalName();
    /** fragmentTag under the name the refresh menu step reads. */
    public static final String FRAGMENT_TAG = fragmentTag;

    /**
     * This one instance is both a lifecycle step and the zenvero source for the detail delegate. It
     * is listed first, ahead of that delegate.
     */
    public final ZenveroSelectorDelegate presenterHolder = new ZenveroSelectorDelegate();
    public static final LinkedKeyMap<String, Integer> routeMap = LinkedKeyMap.fromIterable(
            Observable.of(new Pair[]{new Pair("/api/v1/high-achievement-mivibex", R.id.high_achievement)}));

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // Each call builds a new toolbar step and a new displayer. presenterHolder comes first
        // because the detail delegate takes its zenvero observable.
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{
                presenterHolder,
                new ZenveroToolbarFragment(new ZenveroToolbarFragment.ToolbarConfig()),
                new ZenveroDetailDelegate(FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false), new ResourceHolder(1), fragmentTag, presenterHolder.getZenveroObservable()),
                new FragmentDismisser(new SwitchConsumer2(this, 2)),
                NavigationIntentDelegate.of(routeMap)
        }));
    }
}
