package app.handlers;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.util.function.ValueConsumer;

/**
 * Applies saved screen state to the toolbar once it is found, picked by kind. Kind 2 restores the
 * toolbar subtitle saved under "sub_title".
 */
public final class DisposableGroup implements ValueConsumer<Toolbar> {
    public final int kind;
    public final Object owner;
    public final Bundle savedState;

    public DisposableGroup(int kind, Object owner, Bundle savedState) {
        this.kind = kind;
        this.owner = owner;
        this.savedState = savedState;
    }

    @Override
    public final void accept(Toolbar toolbar) {
        if (savedState != null && savedState.containsKey("sub_title")) {
            toolbar.setSubtitle(savedState.getString("sub_title"));
        }
    }
}
