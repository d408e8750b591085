/*
 * Transition listener that ties an AdsActivityDelegate's AutoTransition to ad reloading: when the
 * transition ends, it calls loadAds for the stored activity. The start, cancel, pause and resume
 * callbacks do nothing.
 */
package app.ui;

import app.callbacks.LifecycleActivity;

public final class AdsConfigListener implements androidx.transition.Transition.TransitionListener {
    public final AdsActivityDelegate owner;
    public final LifecycleActivity activity;

    public AdsConfigListener(AdsActivityDelegate owner, LifecycleActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onTransitionEnd(androidx.transition.Transition transition) {
        // Each ended transition runs the full loadAds path again, including a fresh
        // AdVisibilityConsumer and its subscriptions.
        owner.loadAds(activity);
    }

    @Override
    public final void onTransitionStart(androidx.transition.Transition transition) {
    }

    @Override
    public final void onTransitionCancel(androidx.transition.Transition transition) {
    }

    @Override
    public final void onTransitionPause(androidx.transition.Transition transition) {
    }

    @Override
    public final void onTransitionResume(androidx.transition.Transition transition) {
    }
}
