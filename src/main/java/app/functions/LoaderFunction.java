package app.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import loading.ContentLoader;

/**
 * Steps bound to a ContentLoader, picked by kind. Kind 6 (the default) takes the loading indicator
 * the loader added and gives the transaction that removes it (LoaderAction commits it).
 */
public final class LoaderFunction implements UnaryFunction {
    public final ContentLoader loader;
    public final int kind;

    public LoaderFunction(ContentLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object indicator) {
        FragmentManager manager = loader.fragmentManager.get();
        return manager.beginTransaction().remove((Fragment) indicator);
    }
}
