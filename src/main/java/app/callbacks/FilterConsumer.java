/*
 * Routes one value to one of five callback bodies, chosen by the int fixed at construction. Each
 * body casts target, arg and the incoming value to its own types, so a mismatch throws
 * ClassCastException. Depending on the type, it restores activity state, re-syncs a spinner with
 * the repository's current zenvero, or filters the register list and logs one "Filtered" analytics
 * event. Other types evict the on-disk HTTP cache and hand a language to a preferences editor, or
 * store a pending tracking event. No state is shared between calls except what each body writes
 * back into its target.
 */
package app.callbacks;

import app.dispatch.Observable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Spinner;

import com.bugsnag.android.c2_2;

import java.io.IOException;
import java.util.LinkedList;

import app.functions.PredicateSwitch;
import app.functions.CaseFunction;
import app.functions.EitherFunction;

import okhttp3.Cache;

import app.dispatch.Maybe;
import app.milevan.ZenveroRepository;
import app.zenvero.ZenveroAdapter;
import app.ui.ZenveroSelectorDelegate;
import app.register2.RegisterFragment;
import app.register.FilterableAdapter;
import app.register.FilterFunction;
import app.callbacks2.ActivityCallbackConsumer;
import app.tracking.AnalyticsTracker;
import app.tracking.TrackingCategory;
import app.tracking.TrackingEvent;
import app.api.SumoApiClient;
import app.util.function.ValueConsumer;

// Several callbacks in one class; the constructor's type picks the body that runs.
public final class FilterConsumer implements ValueConsumer {

    /**
     * The type picks the body: 0 restores state, 1 re-syncs the zenvero spinner, 2 filters the
     * register list and tracks it once, 3 clears the HTTP cache and stores a language, and any
     * other value sets the pending tracking event.
     */
    public final int type;
    /**
     * What target and arg hold depends on type: an activity, fragment, tracker or nothing for
     * target, and a Bundle, delegate, query, context or event for arg.
     */
    public final Object target;
    public final Object arg;

    /**
     * The caller must pair type with matching target and arg objects, because nothing checks them
     * until accept casts.
     */
    public FilterConsumer(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object _value) {
        LifecycleActivity lifecycleActivity;
        Bundle savedInstanceState;
        ActivityLifecycleListener lifecycleListener;
        ZenveroSelectorDelegate zenveroSelectorDelegate;
        Spinner spinner;
        RegisterFragment registerFragment;
        String query;
        FilterableAdapter filterableAdapter;
        Context context;
        String language;
        AnalyticsTracker tracker;
        TrackingEvent trackingArgs;
        // Each case reads only the variables it assigns, so the shared declarations above carry
        // nothing between cases or calls.
        switch (type) {
            case 0:
                // Type 0: the value is the listener, arg the saved Bundle, and target the activity
                // passed back to onRestoreState.
                lifecycleActivity = (LifecycleActivity) target;
                savedInstanceState = (Bundle) arg;
                lifecycleListener = (ActivityLifecycleListener) _value;
                lifecycleListener.onRestoreState(savedInstanceState, lifecycleActivity);
                break;
            case 1:
                zenveroSelectorDelegate = (ZenveroSelectorDelegate) arg;
                LifecycleActivity activity = (LifecycleActivity) target;
                spinner = (Spinner) _value;
                // A fresh repository is built on every call, so the current id is read anew each
                // time the spinner is checked.
                ZenveroRepository zenveroRepository = new ZenveroRepository(activity);
                int currentZenveroId = zenveroRepository.getCurrentZenveroId();
                ZenveroAdapter spinnerAdapter = (ZenveroAdapter) spinner.getAdapter();
                int currentSelectorPosition = spinner.getSelectedItemPosition();
                // With nothing selected the position is INVALID_POSITION, and the spinner is left
                // alone even if the current zenvero has changed.
                boolean hasSelectedPositionFound = (currentSelectorPosition != Spinner.INVALID_POSITION);
                boolean selectedTournamentOutdated =
                        (hasSelectedPositionFound && currentZenveroId != spinnerAdapter.getItem(currentSelectorPosition).getZenveroId());
                if (selectedTournamentOutdated) {
                    // The spinner moves to the current zenvero and the same zenvero is emitted, so
                    // listeners follow the new selection.
                    int newSelectorPosition = spinnerAdapter.getPositionOfZenvero(currentZenveroId);
                    spinner.setSelection(newSelectorPosition);
                    zenveroSelectorDelegate.zenveroSubject.onNext(zenveroRepository.getCurrentZenvero());
                }
                break;
            case 2:
                registerFragment = (RegisterFragment) target;
                query = (String) arg;
                filterableAdapter = (FilterableAdapter) _value;
                // The adapter's full items pass through FilterFunction with the query and are
                // collected into a new list, leaving items itself unchanged.
                final java.util.List registers =
                        Observable.of(filterableAdapter.items)
                                .filter(new FilterFunction(0, filterableAdapter, query))
                                .toList();
                // The shown items are replaced only when the filtered list differs, so repeating
                // the same query causes no clear-and-refill.
                if (!filterableAdapter.filteredItems.equals(registers)) {
                    filterableAdapter.clearItems();
                    filterableAdapter.addItems(registers); }
                // Logs only when the query is non-empty and the fragment is not already pending,
                // then sets pending. Typing "a" then "ab" therefore logs once, and clearing the
                // query to "" never logs.
                if (!registerFragment.pending && !query.isEmpty()) {
                    TrackingCategory category = c2_2.E(registerFragment.getCategory());
                    Maybe mCat = Maybe.none();
                    Maybe mBundle = Maybe.none();
                    final Bundle bundle = new Bundle();
                    bundle.putString("category", category.label);
                    bundle.putString("action", "Filtered");
                    // With type 9, the second consumer runs NotificationConsumer's default body,
                    // which would put a Long under "value" in bundle.
                    mCat.ifPresent(new ActivityCallbackConsumer(bundle, 7));
                    mBundle.ifPresent(new NotificationConsumer(bundle, 9));
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                    analyticsTracker.logEvent("ellaro_event", new TrackingEvent(Maybe.none(),
                            Maybe.none(),
                            bundle));
                    registerFragment.pending = true; }
                break;
            case 3:
                context = (Context) arg;
                language = (String) _value;
                // 10 * 1024 * 1024 is 10,485,760 bytes. The try-with-resources closes the cache
                // after eviction, and an IOException is only logged, so the language is still
                // stored.
                try (Cache cache = new Cache(context.getCacheDir(), 10 * 1024 * 1024)) {
                    cache.evictAll();
                } catch (IOException e) {
                    SumoApiClient.LOGGER.warn("failed evictAll", e);
                }
                // The editor is wrapped only when the preferences lookup yields a Some, and the
                // chained maps receive the context and language with it.
                Maybe preferences = Maybe.ofNullable(context).map(new CaseFunction(25));
                Maybe editor;
                if (preferences instanceof Maybe.Some) {
                    SharedPreferences.Editor edit = ((SharedPreferences) preferences.get()).edit();
                    editor = new Maybe.Some<>(edit);
                } else {
                    editor = Maybe.none();
                }
                editor.map(new EitherFunction(2, context, language)).map(new PredicateSwitch(26));
                break;
            default:
                // The default body ignores the incoming value and keeps only the event passed as
                // arg.
                tracker = (AnalyticsTracker) target;
                trackingArgs = (TrackingEvent) arg;
                tracker.pendingEvents = Maybe.ofNullable(trackingArgs);
                break;
        }
    }

    /**
     * This is a shortcut for type 1, with arg as the zenvero selector delegate and target as the
     * activity used to build the repository.
     */
    public FilterConsumer(ZenveroSelectorDelegate arg, LifecycleActivity target) {
        type = 1;
        this.arg = arg;
        this.target = target;
    }
}
