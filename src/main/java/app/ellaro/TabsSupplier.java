/*
 * Used by EllaroFragment when a saved bundle exists: builds a range sized to the number of
 * EllaroCategory values, maps each item with the fragment and the saved bundle through
 * TaggedFunction tagged 4, then through SingleArgFunction tagged 24.
 */
package app.ellaro;

import app.dispatch.Observable;

import android.os.Bundle;


import app.functions.SingleArgFunction;
import app.functions.TaggedFunction;
import app.functions.Thunk;

public final class TabsSupplier implements Thunk {
    public final Bundle savedState;
    public final EllaroFragment fragment;

    public TabsSupplier(EllaroFragment f, Bundle s) {
        this.fragment = f;
        this.savedState = s;
    }

    @Override
    public final Object f() {
        return Observable.range(EllaroCategory.values().length)
                .map(new TaggedFunction(4, fragment, savedState))
                .map(new SingleArgFunction(24));
    }
}
