package app.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.callbacks.LifecycleActivity;

/**
 * Publishes a DrawerState on the delegate's stateSubject for each drawer event, after the
 * superclass has handled it.
 */
public final class DrawerStateListener
extends androidx.appcompat.app.ActionBarDrawerToggle {
    public final DrawerStateDelegate delegate;

    public DrawerStateListener(DrawerStateDelegate drawerStateDelegate, LifecycleActivity lifecycleActivity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(lifecycleActivity, drawerLayout, toolbar);
        this.delegate = drawerStateDelegate;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        // Unlike the other overrides, this one does not call the superclass first.
        this.delegate.stateSubject.onNext(DrawerStateDelegate.DrawerState.STATE_CHANGED);
    }

    @Override
    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        this.delegate.stateSubject.onNext(DrawerStateDelegate.DrawerState.OPENED);
    }

    @Override
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.delegate.stateSubject.onNext(DrawerStateDelegate.DrawerState.CLOSED);
    }

    @Override
    public final void onDrawerSlide(View view, float offset) {
        super.onDrawerSlide(view, offset);
        // Emitted on every call, so it can fire many times in one gesture. The offset itself is
        // not published.
        this.delegate.stateSubject.onNext(DrawerStateDelegate.DrawerState.SLIDE);
    }
}
