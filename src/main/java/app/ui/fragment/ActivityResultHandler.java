/*
 * Connects a fragment to activity results in both directions. onActivityResult2 turns each result
 * into an ActivityResultEvent on the registry's PublishSubject, and getResults exposes it behind
 * ObservableHide, so only subscribers present at emission see it. deliverResult sends a result to
 * fragment_ if set, otherwise to the host's LifecycleActivity. addListener and clearListeners
 * manage disposables that are released together.
 */
package app.ui.fragment;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleActivity;
import app.dispatch.Maybe;
import app.dispatch.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class which is meant to be used with {@link Fragment} in order to provide
 * easy access to activity results.
 *
 * @see #ActivityResultHandler(Fragment)
 */
public final class ActivityResultHandler {

    public static final Logger LOG = LoggerFactory.getLogger(ActivityResultHandler.class);

    public final Fragment host_;

    public int resultCode_;
    public Fragment fragment_;

    public final ResultRegistry registry_ = new ResultRegistry();

    public <A extends Fragment> ActivityResultHandler(A host) {
        host_ = host;
    }

    public io.reactivex.rxjava3.core.Observable<ActivityResultEvent> getResults() {

        PublishSubject<ActivityResultEvent> relay_ = registry_.relay_;
        return new ObservableHide<>(relay_);
    }

    public void deliverResult(Maybe<Intent> data, int requestCode, boolean success) {
        // The values -1 and 0 match Android's RESULT_OK and RESULT_CANCELED.
        int status = success ? -1 : 0;
        if (fragment_ != null) {
            fragment_.onActivityResult(requestCode, status, data.orElse(null));
        } else if (((LifecycleActivity) host_.getActivity()) != null) {
            // A nonzero resultCode_ replaces the request code: resultCode_ 7 with request 3 sends
            // 7, while resultCode_ 0 keeps 3.
            int result = resultCode_ != 0 ? resultCode_ : requestCode;
            ((LifecycleActivity) host_.getActivity()).onActivityResult(result, status, data.orElse(null));
        }
	}

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        ActivityResultEvent event = new ActivityResultEvent(requestCode, resultCode, data);
        registry_.relay_.onNext(event);
    }

    /**
     * Adds a {@link Disposable} listener that will be disposed by {@link #clearListeners()}.
     */
    public void addListener(Disposable disposable) {
        registry_.listeners_.add(disposable);
    }

    public void clearListeners() {
        // SwitchConsumer case 0 disposes each listener and removes it from listeners_.
        Observable.of(registry_.listeners_).forEach(new SwitchConsumer(registry_, 0));
    }
}
