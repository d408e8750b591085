package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdView;

import app.callbacks.LifecycleActivity;
import app.combine.Combiner;
import app.eventstore.ActionCallbacks;
import app.listeners.Selector;

public final class AdVisibilityConsumer implements s9.d_2 {
    public final AdsActivityDelegate owner;
    public final boolean hideAds;
    public final LifecycleActivity activity;

    public AdVisibilityConsumer(AdsActivityDelegate owner, boolean hideAds, LifecycleActivity activity) {
        this.owner = owner;
        this.hideAds = hideAds;
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        AdView adView = (AdView) o;
        final AdsActivityDelegate owner = this.owner;
        // When hidden, the ad uses GONE so it takes no layout space, and no request or
        // subscription is made.
        if (hideAds) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            final g3.f_2.a_2 builder = new g3.f_2.a_2();
            adView.b(new g3.f_2(builder));

            final ha.v_2 lifecycleEvents = new ha.v_2<>(owner.lifecycleSubject);
            // Lifecycle events reach SwitchCallback case 0, which clears the ad view; the
            // subscription is owned by the activity.
            final ca.k_2 disposable =
                    new ha.m_2<>(lifecycleEvents, new Selector(4)).o(new SwitchCallback(adView, 0));
            activity.addDisposable(disposable);

            final ha.v_2 fullscreen = new ha.v_2<>(owner.fullscreenSubject);
            final ha.h_2 fullScreenSource = new ha.h_2<>(fullscreen, new ActionCallbacks(1), aa.a_2.d, aa.a_2.c);
            // Fullscreen changes drive the same adView through a second subscription, also owned
            // by the activity.
            activity.addDisposable(new ha.a0_2<>(fullScreenSource,
                    new Combiner(4)).o(new com.contentful.java.cda.c_2(adView, 2)));
        }
    }
}
