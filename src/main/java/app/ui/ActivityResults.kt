package app.ui

import app.callbacks.ActivityResultEvent
import app.callbacks.LifecycleActivity
import io.reactivex.Observable

/**
 * The screen's activity results (getResultStream) for RxJava 2 chains such as the ad flow.
 */
fun LifecycleActivity.activityResults(): Observable<ActivityResultEvent> = Observable.create { emitter ->
    val subscription = resultStream.subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
    emitter.setCancellable { subscription.dispose() }
}
