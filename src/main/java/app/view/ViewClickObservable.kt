/*
 * Turns clicks on a button into an observable that emits Unit for each click. Subscribing installs
 * a listener that also serves as the observer's disposable.
 */
package app.view

import android.view.View
import android.widget.ImageButton
import io.reactivex.rxjava3.core.Observable as ObservableSource
import io.reactivex.rxjava3.core.Observer
import app.threading2.RunOnceTask
import com.bugsnag.android.c2_2

class ViewClickObservable(view: ImageButton) :
    ObservableSource<Unit>() {
    val view: View = view

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When this check fails, the subscription ends without installing a listener.
        if (!c2_2.r(observer)) {
            return
        }
        val listener = ClickDisposable(view, observer)
        // onSubscribe comes first, so the observer holds its disposable before any click can
        // arrive.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    class ClickDisposable(
        val view: View,
        val observer: Observer<in Unit>
    ) : RunOnceTask(), View.OnClickListener {

        /**
         * Clears the view's click listener, detaching it from clicks.
         */
        override fun runOnMain() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // Clicks arriving after disposal are dropped.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }

}
