/*
 * Builds one of three Equivalence objects on each call to f, chosen by kind. Kinds 0 and 1 wrap
 * strategies taken from Equivalence.fromEquality; any other kind also contramaps through
 * CaseFunction 3, so values are compared after that mapping. Each call creates a new instance, and
 * Pair2.equals relies on kind 0.
 */
package app.functions;

import app.billing.PurchaseCallback;
import handlers.DisposableGroup;
import app.storage.VideoPlaybackData;

public final class SwitchSupplier implements Thunk {
    // selects which equivalence gets built
    public final int kind;

    public SwitchSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object f() {
        switch (this.kind) {
            case 0:
                return new Equivalence(new PurchaseCallback(Equivalence.fromEquality().strategy, Equivalence.fromEquality().strategy));
            case 1:
                return new Equivalence(new VideoPlaybackData(Equivalence.fromEquality().strategy, 4));
            default:
                return new Equivalence(new DisposableGroup(1, Equivalence.fromEquality().strategy, Equivalence.fromEquality().strategy)).contramap(new CaseFunction(3));
        }
    }
}
