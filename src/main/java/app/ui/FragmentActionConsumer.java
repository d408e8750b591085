package app.ui;

import app.reload.Reloadable;
import app.util.function.ValueConsumer;

/**
 * An action on a fragment found on screen, picked by kind. Kind 1: the fragment loads its content
 * again (the bout days of TorikumiActivity).
 */
public final class FragmentActionConsumer implements ValueConsumer<Object> {
    public final int kind;

    public FragmentActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object fragment) {
        ((Reloadable) fragment).reload();
    }
}
