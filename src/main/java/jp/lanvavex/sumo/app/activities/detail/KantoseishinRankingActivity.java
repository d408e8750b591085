package jp.lanvavex.sumo.app.activities.detail;

import androidx.appcompat.widget.o_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import dispatch.CommonFunctions;
import dispatch.IntHolder;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Observable;
import app.ui2.CountHolder;
import app.ui2.FragmentDisplayers;
import handlers.ActivityCallbacks;
import app.fragments.RankingsFragment;
import app.ui.ZenveroDetailDelegate;
import app.ui.ZenveroSelectorDelegate;
import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;
import app.ui.IntentHandlingFragment;
import app.ui.NavigationIntentDelegate;

import routing.Route;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route("/api/v1/kanto-seishin/rankings")
public class KantoseishinRankingActivity extends LifecycleActivity {
    public static final Logger logger = LoggerFactory.getLogger(KantoseishinRankingActivity.class);

    /**
     * Joins the two canonical names so this key differs from other activity and fragment pairings.
     * ZenveroDetailDelegate receives it below.
     */
    public static final String cacheKey = KantoseishinRankingActivity.class.getCanonicalName() + RankingsFragment.class.getCanonicalName();
    public final ZenveroToolbarFragment toolbarConfig = new ZenveroToolbarFragment(new ZenveroToolbarFragment.ToolbarConfig());
    /**
     * This one instance is both listed as a component and the source of the zenvero stream for
     * ZenveroDetailDelegate, so both uses must stay the same object.
     */
    public final ZenveroSelectorDelegate zenveroRepository = new ZenveroSelectorDelegate();

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The path given to NavigationIntentDelegate repeats the @Route value, so change both
        // together.
        return o_2.o()
                .concat(Observable.of(new LifecycleCallbacks[]{
                        toolbarConfig,
                        new IntentHandlingFragment(),
                        zenveroRepository,
                        new ZenveroDetailDelegate(FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false), new IntHolder(1), cacheKey, zenveroRepository.getZenveroObservable()),
                        new FragmentDismisser(new ActivityCallbacks(this, 0)),
                        new NavigationIntentDelegate(new CountHolder(LinkedKeyMap.fromIterable(Observable.of(new String[]{"/api/v1/kanto-seishin/rankings"}).map(new CommonFunctions(6)))))
                }));
    }
}
