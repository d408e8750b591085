/*
 * Holds the screen's parts and calls each of them, for every lifecycle, menu and window event, in
 * the order createLifecycleStream yields them. The part list is built lazily on first use and then
 * cached in lifecycleListeners. Parts run after super for the create, start and resume steps, but
 * before super on pause and destroy, so they never see an activity that is not yet set up or
 * already torn down. Results pass through resultRelay, and callers only see the read-only view
 * from getResultStream.
 */
package app.callbacks;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of every screen. It passes each lifecycle call to the parts listed by
 * createLifecycleStream(), keeps the subscriptions made with addDisposable until onDestroy, and
 * publishes every activity result (also those that fragments send with their callback id) on its
 * result stream.
 */
public class LifecycleActivity extends AppCompatActivity {
    public static final Logger LOG = LoggerFactory.getLogger(LifecycleActivity.class);

    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * A PublishSubject does not replay, so a subscriber only receives results published after it
     * subscribes.
     */
    public final PublishSubject<ActivityResultEvent> resultRelay = PublishSubject.create();
    /**
     * Null until listeners() first runs; onWindowAttributesChanged reads the field directly so
     * that it never triggers building the parts.
     */
    public List<ActivityLifecycleListener> lifecycleListeners;

    /**
     * The parts of this screen, in the order they receive the lifecycle calls. None by default.
     */
    public Observable<? extends ActivityLifecycleListener> createLifecycleStream() {
        return Observable.empty();
    }

    /**
     * The first call walks the stream once and stores the parts; later calls return the same
     * cached list while the field is set.
     */
    public final List<ActivityLifecycleListener> listeners() {
        if (lifecycleListeners == null) {
            final List<ActivityLifecycleListener> list = new ArrayList<>();
            for (ActivityLifecycleListener listener : createLifecycleStream()) {
                list.add(listener);
            }
            lifecycleListeners = list;
        }
        return lifecycleListeners;
    }

    /** Every activity result and fragment callback of this screen. */
    public final io.reactivex.rxjava3.core.Observable<ActivityResultEvent> getResultStream() {
        // The subject is wrapped so that callers cannot cast the stream back to a subject and push
        // their own events.
        return new ObservableHide<>(resultRelay);
    }

    /** Keeps the subscription until the activity is destroyed. */
    public final void addDisposable(io.reactivex.rxjava3.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    public final void addDisposable(final core.disposable.Disposable disposable) {
        // Adapts the other disposable type so it is disposed together with the rest when onDestroy
        // disposes the composite.
        disposables.add(io.reactivex.rxjava3.disposables.Disposable.fromAction(disposable::dispose));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (ActivityLifecycleListener listener : listeners()) {
            // Each part receives the saved state as well, which is null on a fresh start.
            listener.onCreate(savedInstanceState, this);
        }
    }

    /** The parts that look up views get their onCreate once setContentView has run. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        for (ActivityLifecycleListener listener : listeners()) {
            // One part gets both calls before the next part gets any. The platform calls
            // onContentChanged on every setContentView, so these calls repeat if the content is
            // set again.
            listener.onCreate(this);
            listener.onAttach(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        for (ActivityLifecycleListener listener : listeners()) {
            listener.onPostCreate(savedInstanceState, this);
            listener.onPostCreate(this);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        for (ActivityLifecycleListener listener : listeners()) {
            listener.onAttachFragment(this, fragment);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (ActivityLifecycleListener listener : listeners()) {
            listener.onStart(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ActivityLifecycleListener listener : listeners()) {
            // Both resume overloads are called, one after the other, for each part.
            listener.onResume(this);
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (ActivityLifecycleListener listener : listeners()) {
            listener.onPause(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        for (ActivityLifecycleListener listener : listeners()) {
            listener.onDestroy(this);
        }
        // Subscriptions end only after every part's onDestroy has run. After this, a disposable
        // added to the composite is disposed at once instead of being kept.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (ActivityLifecycleListener listener : listeners()) {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (ActivityLifecycleListener listener : listeners()) {
            listener.onRestoreState(savedInstanceState, this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ActivityLifecycleListener listener : listeners()) {
            listener.onConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        // The window can change before onCreate has built the parts.
        if (lifecycleListeners != null) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onWindowAttributesChanged(params);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shown = super.onCreateOptionsMenu(menu);
        for (ActivityLifecycleListener listener : listeners()) {
            // Using |= rather than || means every part still builds its items. The menu is shown
            // if super or any part returns true.
            shown |= listener.onCreateMenu(this, menu);
        }
        return shown;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (ActivityLifecycleListener listener : listeners()) {
            // The first part that handles the item stops the loop, so later parts and super never
            // see the click.
            if (listener.onMenuItemClicked(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** The first fragment that takes the back press keeps the activity from handling it. */
    @Override
    public void onBackPressed() {
        // Fragments are asked in the order the manager lists them. A hidden fragment is skipped
        // even if it would take the back press.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackPressHandler && fragment.isVisible()
                    && ((BackPressHandler) fragment).consumeBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /** Publishes the result on the result stream. Public so fragments can send their callbacks. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is published, including cancelled ones with result code 0 and null data, so
        // subscribers have to filter by request code.
        resultRelay.onNext(new ActivityResultEvent(requestCode, resultCode, data));
    }
}
