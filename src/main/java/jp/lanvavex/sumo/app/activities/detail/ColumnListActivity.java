/*
 * Shows the column list inside a layout with a navigation drawer. The list fragment is added only
 * on first creation. Every creation marks columns as shown through ColumnShownPreference, and
 * onAttachFragment selects the column item in the drawer. onResume logs a page_view, and
 * createLifecycleStream adds a dismisser step and a toolbar step.
 */
package jp.lanvavex.sumo.app.activities.detail;

import android.os.Bundle;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.NotificationConsumer;

import app.column.ColumnListFragment;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.ui2.FragmentDisplayers;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.column.ColumnShownPreference;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import app.navigation.model.NavigationItems;

import routing.Route;

import app.tracking.AnalyticsTracker;

import app.ui.FragmentDismisser;
import app.ui.ToolbarConfigFragment;

import app.prinoro.UserRestorer;

/**
 * コラム一覧を表示する
 */
@Route(
        value = "/api/v1/columns$",
        navigationId = R.id.column
)
public class ColumnListActivity extends LifecycleActivity {

    /**
     * Combines the activity's and the list fragment's canonical names.
     */
    public static final String fragmentTag = ColumnListActivity.class.getCanonicalName() + ColumnListFragment.class.getCanonicalName();

    public final FragmentDisplayers.BaseDisplayer fragmentSwitcher = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.with_navigation_activity);
        // A recreated activity gets the list fragment back from the fragment manager, so it is
        // added only once.
        if (savedInstanceState == null) {
            ColumnListFragment fragment = new ColumnListFragment();
            fragmentSwitcher.display(fragment, fragmentTag);
        }

        // Outside the savedInstanceState check, so it runs on recreation as well as on first
        // creation.
        new ColumnShownPreference(this).setShown();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().logEvent("page_view",
                CustomParamFactory.createTrackingParams(Maybe.ofNullable(this),
                        Maybe.ofNullable(getString(R.string.tracking_native_screen_name_column_list)),
                        Maybe.none(), Maybe.ofNullable(getString(R.string.tracking_native_screen_name_column_list)),
                        new UserRestorer(this).restore().isTanimachi()));
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Whenever the drawer fragment attaches, including after recreation, it gets the item
        // whose id matches the route's navigationId.
        if (fragment instanceof NavigationDrawerFragment) {
            ((NavigationDrawerFragment) fragment).setSelectedItem(NavigationItems.findItem(R.id.column));
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // Steps in order: a dismisser, then a toolbar configured by ToolbarConfigFragment(0).
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{
            new FragmentDismisser(new NotificationConsumer(this, 3)),
            new ToolbarConfigFragment(0)
        }));
    }

}
