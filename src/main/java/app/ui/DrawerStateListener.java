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
        super(lifecycleActivity, drawerLayout, toolbar, 0, 0);
        this.delegate = drawerStateDelegate;
        this.drawer = drawerLayout;
    }

    // The toggle's state under the names ComparisonFunction kind 1 uses: the drawer, the two
    // indicator choices (the drawer slider or the plain home indicator), the descriptions (none
    // are given) and whether the slider is shown.
    public final DrawerLayout drawer;
    public final Object sliderDrawable = new Object();
    public final Object homeIndicator = new Object();
    public final int openDescription = 0;
    public final int closeDescription = 0;
    public boolean indicatorEnabled = true;

    /** Shows the drawer slider for sliderDrawable, else the home indicator. */
    public final void setIndicator(Object indicator, int description) {
        setDrawerIndicatorEnabled(indicator == sliderDrawable);
    }

    public final void sync() {
        syncState();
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
