package base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.functions.UnaryFunction;

import jp.lanvavex.sumo.R;

/**
 * Fragment transaction steps, picked by kind; kind 4 adds a tutorial step to the overlay
 * container.
 */
public final class TransactionConsumer implements UnaryFunction<Object, Object> {
    public final FragmentTransaction transaction;
    public final int kind;

    public TransactionConsumer(FragmentTransaction transaction, int kind) {
        this.transaction = transaction;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object fragment) {
        return transaction.add(R.id.container_overlay, (Fragment) fragment);
    }
}
