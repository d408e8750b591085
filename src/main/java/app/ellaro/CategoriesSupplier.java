/*
 * Used by EllaroFragment when there is no saved state: emits every EllaroCategory in declaration
 * order, each mapped through ObjectMapper tagged 22.
 */
package app.ellaro;

import app.dispatch.Observable;


import app.functions.ObjectMapper;
import app.functions.Thunk;

public final class CategoriesSupplier implements Thunk {
    @Override
    public final Object f() {
        return Observable.of(EllaroCategory.values())
                .map(new ObjectMapper(22));
    }
}
