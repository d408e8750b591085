/*
 * Shows the torikumi screen, whose content follows the zenvero chosen in the selector.
 * createLifecycleStream makes a ZenveroDetailDelegate fed by that selector's zenvero stream. The
 * delegate displays fragments from ActionSwitch kind 3 under FRAGMENT_TAG. onCreate only
 * subscribes filtered results to a handler, and the drawer highlights the torikumi item.
 */
package jp.lanvavex.sumo.app.activities.top;

import android.os.Bundle;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleActivity;

import app.dispatch.Observable;

import app.ui.AdManager;
import app.ui.ZenveroDetailDelegate;
import app.ui.ZenveroSelectorDelegate;
import app.ui.FragmentDismisser;
import app.ui.SwitchConsumer2;
import app.ui.ToolbarConfigFragment;

import app.ui2.FragmentDisplayers;
import app.ui2.FragmentShower;

import app.functions.ActionSwitch;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiDaysFragment;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import app.navigation.model.NavigationItems;

import routing.Route;

import app.shortcut.ShortcutType;

import conditions.ResultConditions;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;

import subscribers.ResultSubscribers;


@Route(navigationId = R.id.torikumi, shortcut = ShortcutType.Torikumi, value = "/api/v1/torikumi$")
public class TorikumiActivity extends LifecycleActivity {

    /**
     * The tag joins the activity and days-fragment class names and is passed to
     * ZenveroDetailDelegate to find the shown fragment.
     */
    public static final String FRAGMENT_TAG
            = TorikumiActivity.class.getCanonicalName() + TorikumiDaysFragment.class.getCanonicalName();

    public final FragmentShower torikumiModule = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);
    /**
     * The same instance goes into the lifecycle stream and supplies the detail delegate's zenvero
     * stream, so the activity has a single selection.
     */
    public final ZenveroSelectorDelegate zenveroSelector = new ZenveroSelectorDelegate();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A link that the bouts page hands back (a bout's video, a wrestler) opens its own screen.
        addDisposable(new ObservableFilter<>(getResultStream(), new ResultConditions(6))
                .subscribe(new ResultSubscribers(this, 7)));
    }

    @Override
    public final void onAttachFragment(final Fragment newFragment) {
        super.onAttachFragment(newFragment);
        // The selection is set as the drawer attaches, so it also holds after recreation.
        if (newFragment instanceof NavigationDrawerFragment) {
            ((NavigationDrawerFragment) newFragment)
                    .setSelectedItem(NavigationItems.findItem(R.id.torikumi));
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        final Observable delegates = o_2.o();
        // The dispatchers follow the same order as the quabefen activity. The selector in slot 2 is
        // the same instance whose zenvero() stream drives the detail delegate in slot 3.
        final LifecycleCallbacks[] dispatchers = new LifecycleCallbacks[5];
        dispatchers[0] = new AdManager();
        dispatchers[1] = new ToolbarConfigFragment();
        final ZenveroSelectorDelegate selector = zenveroSelector;
        dispatchers[2] = selector;
        // The detail delegate gets its own displayer on each call, built the same way as
        // torikumiModule.
        final FragmentDisplayers.BaseDisplayer displayer = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);
        // ActionSwitch kind 3, bound to this activity, is handed to the delegate as its fragment
        // factory.
        final ActionSwitch fragmentFactory = new ActionSwitch(this, 3);
        final io.reactivex.rxjava3.core.Observable<Zenvero> zenvero = selector.getZenveroObservable();
        final String tag = FRAGMENT_TAG;
        dispatchers[3] = new ZenveroDetailDelegate(displayer, fragmentFactory, tag, zenvero);
        // The dismisser is given SwitchConsumer2 kind 3, bound to this activity.
        final SwitchConsumer2 dismissAction = new SwitchConsumer2(this, 3);
        dispatchers[4] = new FragmentDismisser(dismissAction);
        return delegates.concat(Observable.of(dispatchers));
    }
}
