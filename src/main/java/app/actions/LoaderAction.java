package app.actions;

import androidx.fragment.app.FragmentTransaction;

import app.util.function.ValueConsumer;

import loading.ContentLoader;

/**
 * Loading indicator steps, picked by kind; kind 8 commits the transaction that the loader built
 * (removing the indicator).
 */
public final class LoaderAction implements ValueConsumer<Object> {
    public final ContentLoader loader;
    public final int kind;

    public LoaderAction(ContentLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void accept(Object step) {
        if (step instanceof FragmentTransaction) {
            ((FragmentTransaction) step).commitAllowingStateLoss();
        } else if (step instanceof Runnable) {
            ((Runnable) step).run();
        }
    }
}
