/*
 * Routes one value to one of three callback bodies, picked by the type given at construction. Type
 * 0 forwards a configuration change to a lifecycle listener, and type 1 switches an ad container
 * to the ad view layout scene. Any other type reads a response's Set-Cookie header and passes it,
 * with a vote token, to a pair consumer.
 */
package app.callbacks;

import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import jp.lanvavex.sumo.R;

import okhttp3.Response;

import app.dispatch.Maybe;
import app.ui.AdsActivityDelegate;
import app.util.function.PairConsumer;
import app.util.function.ValueConsumer;

// Several callbacks in one class; the constructor's type picks the body that runs.
public final class TransitionConsumer implements ValueConsumer {

    public final int type;
    public final Object target;
    /**
     * Depending on type, arg holds the new Configuration, the ads delegate, or the PairConsumer
     * that receives token and cookie.
     */
    public final Object arg;

    public TransitionConsumer(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object _value) {
        LifecycleActivity lifecycleActivity;
        Configuration newConfig;
        ActivityLifecycleListener lifecycleListener;
        AdsActivityDelegate adsActivityDelegate;
        FrameLayout adViewContainer;
        String voteToken;
        PairConsumer pairConsumer;
        switch (type) {
            case 0:
                lifecycleActivity = (LifecycleActivity) target;
                newConfig = (Configuration) arg;
                lifecycleListener = (ActivityLifecycleListener) _value;
                lifecycleListener.onConfigurationChanged(lifecycleActivity, newConfig);
                break;
            case 1:
                adsActivityDelegate = (AdsActivityDelegate) arg;
                LifecycleActivity activity = (LifecycleActivity) target;
                adViewContainer = (FrameLayout) _value;
                // Enters the ad view scene, animated with the delegate's transition if it has one.
                androidx.transition.TransitionManager.go(androidx.transition.Scene.getSceneForLayout(adViewContainer, R.layout.adview, activity),
                        adsActivityDelegate.orientationWatcher);
                break;
            default:
                final Response response = (Response) target;
                pairConsumer = (PairConsumer) arg;
                voteToken = (String) _value;
                // OkHttp's header returns the last Set-Cookie value or null. With no header the
                // consumer is never called, so the token alone is dropped.
                Maybe setCookie = Maybe.ofNullable(response.header("Set-Cookie"));
                if (setCookie instanceof Maybe.Some) {
                    String cookie = (String) setCookie.get();
                    pairConsumer.accept2(voteToken, cookie);
                }
                break;
        }
    }

    /**
     * This is a shortcut for type 1, with the ads delegate as arg and the activity, used to
     * inflate the scene, as target.
     */
    public TransitionConsumer(AdsActivityDelegate arg, LifecycleActivity target) {
        type = 1;
        this.arg = arg;
        this.target = target;
    }
}
