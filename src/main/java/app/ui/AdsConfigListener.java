package app.ui;

import app.callbacks.LifecycleActivity;

public final class AdsConfigListener implements v1.j_2.d_2 {
    public final AdsActivityDelegate owner;
    public final LifecycleActivity activity;

    public AdsConfigListener(AdsActivityDelegate owner, LifecycleActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Only this callback acts and reloads ads for the activity; the other four are empty.
     */
    @Override
    public final void a(v1.j_2 transition) {
        owner.loadAds(activity);
    }

    @Override
    public final void b(v1.j_2 transition) {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }
}
