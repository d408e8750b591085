/*
 * Adapts a ValueConsumer to an RxJava Consumer: each item is cast to MediaControllerViewModel and
 * handed to the wrapped target.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.function.ValueConsumer;

import mediacontrol.MediaControllerViewModel;


public final class ErrorDispatcher implements Consumer {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ValueConsumer target;

    public /* synthetic */ ErrorDispatcher(ValueConsumer valueConsumer, int i) {
        this.mode = i;
        this.target = valueConsumer;
    }

    @Override // throwing.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.mode) {
            default:
                // An item of any other type fails this cast with ClassCastException before the
                // target sees it.
                this.target.accept((MediaControllerViewModel) obj);
                return;
        }
    }
}
