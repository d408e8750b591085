/*
 * Hosts the drawer's expandable list and turns taps into activity launches. A single adapter,
 * built lazily from the items for the supported locale, is shared by the list view and
 * setSelectedItem. Group and child clicks go to listener objects that hold this fragment.
 * openMenuItem logs an analytics event, then starts the activity that ROUTES maps to the item, or
 * a fallback activity. Back presses and onStop act on the activity's drawer layout when one is
 * found.
 */
package jp.lanvavex.sumo.app.contents.parts.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.callbacks2.ActivityCallbackConsumer;

import consumers.LayoutConsumer;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.functions.CaseFunction;
import app.functions.ConditionFunction;
import app.functions.MappingFunction;
import app.functions.MultiCaseMapper;
import app.functions.PreferenceFunction;
import app.functions.SwitchFunction2;

import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.R;

import lifecycle.DrawerCallback;
import app.callbacks.LifecycleFragment;
import app.callbacks.NotificationConsumer;

import app.util2.LocaleHelper;

import app.navigation.model.NavigationChildClickListener;
import app.navigation.model.NavigationFilter;
import app.navigation.model.NavigationGroupClickListener;
import app.navigation.model.NavigationItem;
import app.navigation.model.NavigationMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import routing.UrlRequester;

import app.tracking.AnalyticsTracker;
import app.tracking.TrackingEvent;
import app.ui.DrawerActionConsumer;
import app.ui.SwitchConsumer;

public class NavigationDrawerFragment extends LifecycleFragment {
    public static final Logger logger = LoggerFactory.getLogger(NavigationDrawerFragment.class);

    /**
     * Last item opened; openMenuItem refuses to reopen this same instance.
     */
    public NavigationItem selectedItem;

    public final AtomicReference<NavigationDrawerAdapter> adapterRef = new AtomicReference<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView listView = (ExpandableListView) inflater.inflate(R.layout.navigation_drawer_fragment, container, false);
        // getDrawerAdapter is called again below and returns this same instance.
        listView.setAdapter(getDrawerAdapter());
        listView.setOnGroupClickListener(new NavigationGroupClickListener(this));
        listView.setOnChildClickListener(new NavigationChildClickListener(this));
        // Goes through every group index, mapping and filtering each one, then hands it to a
        // callback bound to this list view.
        Observable.range(getDrawerAdapter().getGroupCount())
                .map(new ConditionFunction(this, 9))
                .filter(new PreferenceFunction(this, 9))
                .forEach(new DrawerCallback(3, this, listView));
        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Maybe.of(getParentFragmentManager().findFragmentById(R.id.navigation_drawer)).map(new MultiCaseMapper(18)).ifPresent(new DrawerActionConsumer(this, 1));
    }

    @Override
    public final void onStop() {
        super.onStop();
        getDrawerLayout().map(new MappingFunction(23)).ifPresent(new LayoutConsumer(3));
    }

    @Override
    public final boolean consumeBackPress() {
        // Returns false when no drawer layout is found or the filter rejects it, so the back press
        // is not consumed here.
        return (Boolean) getDrawerLayout().filter(new CaseFunction(19)).map(new SwitchFunction2(24)).orElse(Boolean.FALSE);
    }

    public final NavigationDrawerAdapter getDrawerAdapter() {
        // Double-checked creation: the lock on adapterRef makes sure only one adapter is built,
        // even if two threads reach this point at once.
        NavigationDrawerAdapter adapter = adapterRef.get();
        if (adapter == null) {
            synchronized (adapterRef) {
                adapter = adapterRef.get();
                if (adapter == null) {
                    // Items follow the locale at the first call; a later locale change does not
                    // rebuild the adapter.
                    adapter = new NavigationDrawerAdapter(com.google.android.gms.common.api.internal.a_2.v(
                            LocaleHelper.supportedLocale(LocaleHelper.currentLocale(getContext()))));
                    adapterRef.set(adapter);
                }
            }
        }
        return adapter;
    }

    public final Maybe<DrawerLayout> getDrawerLayout() {
        // Empty when the activity has no drawer_layout view or the view fails the filter.
        return Maybe.of(getActivity().findViewById(R.id.drawer_layout)).filter(new NavigationMapper(1)).flatMap(new MultiCaseMapper(19));
    }

    public final boolean openMenuItem(NavigationItem item) {
        // Identity comparison: an equal but distinct item instance is still opened.
        boolean same = selectedItem != null && selectedItem == item;
        if (same) {
            // Returns without tracking or navigation.
            return false;
        }
        Maybe.of(getParentFragmentManager()).ifPresent(new SwitchConsumer(3));
        String trackingLabel = item.trackingLabel;
        Maybe label = new Maybe.Some<>(trackingLabel);
        Maybe none = Maybe.none();
        Bundle bundle = new Bundle();
        // The bundle carries a fixed category and action, plus the item's tracking label added
        // below.
        bundle.putString("category", "Global menu");
        bundle.putString("action", "Tapped");
        label.ifPresent(new ActivityCallbackConsumer(bundle, 7));
        none.ifPresent(new NotificationConsumer(bundle, 9));
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        Maybe.None first = Maybe.none();
        Maybe.None second = Maybe.none();
        tracker.logEvent("navigation", new TrackingEvent(first, second, bundle));
        Context context = requireActivity();
        Class hostActivity = (Class) UrlRequester.ROUTES
                .find(new NavigationFilter(1, item))
                .orElse(UrlRequester.fallbackActivity);
        Intent intent = new Intent(context, hostActivity);
        Bundle extras = new Bundle();
        int navigationId = item.navigationId;
        // The navigation id goes in its own bundle, which is stored in the intent under
        // BUNDLE_KEY.
        extras.putInt(UrlRequester.navigationIdKey, navigationId);
        intent.putExtra(UrlRequester.BUNDLE_KEY, extras);
        context.startActivity(intent);
        // true once the activity start has been requested.
        return true;
    }

    public final void setSelectedItem(NavigationItem selectedItem) {
        this.selectedItem = selectedItem;
        // Both copies of the selection have to change together, because the adapter draws tiles
        // from its own field.
        getDrawerAdapter().selectedItem = selectedItem;
        // Makes every visible tile rebind with the new highlight.
        getDrawerAdapter().notifyDataSetChanged();
    }
}
