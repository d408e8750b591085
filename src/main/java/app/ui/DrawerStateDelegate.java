/*
 * Lifecycle callbacks that own an activity's drawer layout and its toolbar toggle. onCreate binds
 * the toolbar, looks up the drawer layout by id, builds the toggle from the toolbar through
 * ComposedFunction3 kind 2, and then runs every queued callback with the activity. Configuration
 * changes are forwarded to the toggle through SwitchConsumer kind 1. onResume detaches the toggle
 * from the drawer's listeners. DrawerStateListener publishes drawer events on stateSubject as
 * DrawerState values.
 */
package app.ui;

import android.content.res.Configuration;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.functions.ComposedFunction3;
import app.ui.fragment.SwitchConsumer;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.R;

public final class DrawerStateDelegate
extends LifecycleCallbacks {
    /**
     * Empty until onCreate, and it stays empty when the activity has no view with drawerLayoutId.
     */
    public Maybe<DrawerLayout> drawerLayout = Maybe.none();
    /**
     * Empty until onCreate, and it stays empty when the host's toolbar is absent.
     */
    public Maybe<androidx.appcompat.app.ActionBarDrawerToggle> drawerFragmentCallback = Maybe.none();
    public final ToolbarHolder host;
    public final int drawerLayoutId;
    public final boolean lockedOpen;
    public final io.reactivex.rxjava3.subjects.PublishSubject<DrawerState> stateSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final AtomicReference<io.reactivex.rxjava3.core.Observable<DrawerState>> stateHolder = new AtomicReference<>();
    /**
     * Callbacks queued before onCreate. Each one is invoked with the activity, in list order,
     * during onCreate.
     */
    public final ArrayList pendingCallbacks = new ArrayList<>();

    /** Applies a function to the drawer layout found in onCreate (ComposedFunction3 kind 2). */
    public final Binder binder = new Binder();

    public final class Binder {
        /** The function's result for the drawer layout, or null when there is no layout. */
        public Object bind(app.functions.UnaryFunction f) {
            return drawerLayout.map(f).orNull();
        }
    }

    public DrawerStateDelegate(ToolbarHolder toolbarHolder, boolean bl) {
        this.host = toolbarHolder;
        this.drawerLayoutId = R.id.drawer_layout;
        this.lockedOpen = bl;
    }

    @Override
    public final void onConfigurationChanged(LifecycleActivity lifecycleActivity, Configuration configuration) {
        this.drawerFragmentCallback.ifPresent(new SwitchConsumer(configuration, 1));
    }

    @Override
    public final void onCreate(LifecycleActivity lifecycleActivity) {
        ToolbarHolder toolbarHolder = this.host;
        // The toolbar is bound and the drawer layout is looked up before the toggle is built. The
        // Binder that ComposedFunction3 kind 2 works through reads drawerLayout.
        toolbarHolder.bindToolbar(lifecycleActivity);
        this.drawerLayout = Maybe.ofNullable((DrawerLayout) lifecycleActivity.findViewById(this.drawerLayoutId));
        this.drawerFragmentCallback = toolbarHolder.toolbar.map(new ComposedFunction3(2, this, lifecycleActivity));
        Observable callbacks = Observable.from(this.pendingCallbacks);
        // Walks the cons list until it reaches a non-Cons end, so an empty list runs nothing.
        while (callbacks instanceof Observable.Cons) {
            ((ValueConsumer) callbacks.head()).accept(lifecycleActivity);
            callbacks = callbacks.tail();
        }
    }

    @Override
    public final void onResume(LifecycleActivity lifecycleActivity) {
        // ActionConsumer kind 0 takes the layout and removes the toggle, if there is one, from the
        // layout's drawer listeners.
        this.drawerLayout.ifPresent(new ActionConsumer(this, 0));
    }

    /**
     * Events published by DrawerStateListener. STATE_CHANGED is sent for every state change,
     * whatever the new state is.
     */
    public enum DrawerState {
        OPENED,
        CLOSED,
        SLIDE,
        STATE_CHANGED;

        DrawerState() {
        }
    }
}
