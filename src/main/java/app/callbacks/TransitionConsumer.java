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

    /**
     * The type picks the body: 0 passes a configuration change, 1 enters the ad view scene, and
     * any other value hands the vote token and its cookie to the pair consumer.
     */
    public final int type;
    public final Object target;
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
                // Enters the ad view scene, animated with a clone of the delegate's transition if it has one.
                SparseArray<v1.i_2> scenes = (SparseArray<v1.i_2>)
                        adViewContainer.getTag(R.id.transition_scene_layoutid_cache);
                // The scene cache lives in a view tag on the container, keyed by layout id.
                // Repeated calls therefore reuse one scene for R.layout.adview instead of creating
                // new ones.
                if (scenes == null) {
                    scenes = new SparseArray<>();
                    adViewContainer.setTag(
                            R.id.transition_scene_layoutid_cache,
                            scenes); }
                int SCENE_ID = R.layout.adview;
                v1.i_2 adViewScene = scenes.get(SCENE_ID);
                if (adViewScene == null) {
                    adViewScene = new v1.i_2(adViewContainer, activity);
                    scenes.put(SCENE_ID, adViewScene); }
                v1.j_2 transition = adsActivityDelegate.orientationWatcher;
                ArrayList<ViewGroup> transitionSet = v1.n_2.c;
                final ViewGroup sceneRoot = adViewScene.c;
                // While the scene root is already in this list the whole step is skipped, so a
                // repeated call does nothing.
                if (!transitionSet.contains(sceneRoot))
                {
                    final v1.i_2 currentScene = (v1.i_2) sceneRoot.getTag(R.id.transition_current_scene);
                    if (transition == null) {
                        if (currentScene != null) {
                            v1.i_2 parentScene = (v1.i_2) currentScene.c.getTag(R.id.transition_current_scene); }
                        adViewScene.a();
                    } else {
                        // The root is added before the scene is entered, so calls that arrive
                        // meanwhile hit the check above and are skipped.
                        transitionSet.add(sceneRoot);
                        final v1.j_2 transitionClone = transition.clone();
                        if (currentScene != null && currentScene.b > 0) {
                            transitionClone.B(); }
                        v1.n_2.c(sceneRoot, transitionClone);
                        adViewScene.a();
                        if (transitionClone != null) {
                            v1.n_2.a_2 listener = new v1.n_2.a_2(sceneRoot, transitionClone);
                            sceneRoot.addOnAttachStateChangeListener(listener);
                            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener); } } }
                break;
            default:
                final Response response = (Response) target;
                pairConsumer = (PairConsumer) arg;
                voteToken = (String) _value;
                // OkHttp's header() returns only the last Set-Cookie value. When there is none,
                // the pair consumer is never called and the token is dropped.
                Maybe setCookie = Maybe.ofNullable(response.header("Set-Cookie"));
                if (setCookie instanceof Maybe.Some) {
                    String cookie = (String) setCookie.get();
                    pairConsumer.accept(voteToken, cookie);
                }
                break;
        }
    }

    /**
     * This shorthand constructor always selects the ad scene body.
     */
    public TransitionConsumer(AdsActivityDelegate arg, LifecycleActivity target) {
        type = 1;
        this.arg = arg;
        this.target = target;
    }
}
