/*
 * Applies the ad-hiding decision to an AdView. Hidden ads are set GONE. Otherwise the view is
 * shown, an ad request is loaded, and two subscriptions on the owner's subjects are registered
 * with the activity through addDisposable. Lifecycle events pass a Selector(4) filter and go to
 * SwitchCallback case 0, which removes the ad's child views and destroys it. Fullscreen flags pass
 * through ActionCallbacks(1), are mapped by Combiner(4) and are handed to a callback bound to the
 * AdView.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.callbacks.LifecycleActivity;
import app.combine.Combiner;
import app.eventstore.ActionCallbacks;
import app.listeners.Selector;

public final class AdVisibilityConsumer implements app.util.function.ValueConsumer {
    public final AdsActivityDelegate owner;
    public final boolean hideAds;
    public final LifecycleActivity activity;

    public AdVisibilityConsumer(AdsActivityDelegate owner, boolean hideAds, LifecycleActivity activity) {
        this.owner = owner;
        this.hideAds = hideAds;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // The value is expected to be an AdView; any other type throws ClassCastException.
        AdView adView = (AdView) o;
        final AdsActivityDelegate owner = this.owner;
        if (hideAds) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            final AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());

            // ObservableHide wraps the subject so the subscriber sees only an Observable and
            // cannot push events into it.
            final io.reactivex.rxjava3.core.Observable lifecycleEvents = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(owner.lifecycleSubject);
            final io.reactivex.rxjava3.disposables.Disposable disposable =
                    new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(lifecycleEvents, new Selector(4)).subscribe(new SwitchCallback(adView, 0));
            activity.addDisposable(disposable);

            final io.reactivex.rxjava3.core.Observable fullscreen = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(owner.fullscreenSubject);
            // Each fullscreen flag goes first to ActionCallbacks(1) as a side effect; error and
            // completion use empty handlers.
            final io.reactivex.rxjava3.core.Observable fullScreenSource = new io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach(fullscreen, new ActionCallbacks(1), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
            activity.addDisposable(new io.reactivex.rxjava3.internal.operators.observable.ObservableMap(fullScreenSource,
                    new Combiner(4)).subscribe(new com.contentful.java.cda.CdaCallbackDispatcher(adView, 2)));
        }
    }
}
