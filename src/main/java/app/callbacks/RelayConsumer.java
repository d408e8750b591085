package app.callbacks;

import app.util.function.ValueConsumer;

import io.reactivex.rxjava3.subjects.Subject;

/**
 * Passes a value on to a subject, picked by kind (3: the registration limit event).
 */
public final class RelayConsumer implements ValueConsumer<Object> {
    public final Subject subject;
    public final int kind;

    public RelayConsumer(Subject subject, int kind) {
        this.subject = subject;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        subject.onNext(value);
    }
}
