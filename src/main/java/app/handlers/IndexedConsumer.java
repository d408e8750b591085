package app.handlers;

import androidx.fragment.app.FragmentManager;

import app.util.function.ValueConsumer;

/**
 * Runs a fragment step once the fragment manager is at hand, picked by kind. Kind 8 runs the
 * loading indicator's transaction: the supplier gives the step, which gets the manager.
 */
public final class IndexedConsumer implements ValueConsumer<FragmentManager> {
    public final Object step;
    public final int kind;

    public IndexedConsumer(Object step, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final void accept(FragmentManager manager) {
        Object action = step instanceof java.util.function.Supplier ? ((java.util.function.Supplier) step).get() : step;
        if (action instanceof app.functions.UnaryFunction) {
            // a transaction step: it gets a new transaction, which is then committed
            final androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            ((app.functions.UnaryFunction) action).apply(transaction);
            transaction.commitAllowingStateLoss();
        } else if (action instanceof ValueConsumer) {
            ((ValueConsumer) action).accept(manager);
        } else if (action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }
}
