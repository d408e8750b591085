package app.mapping;

import android.util.Pair;

import io.reactivex.rxjava3.functions.Function;

import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

/**
 * Row steps of the follow lists, by kind. Kind 14: the followed-wrestlers response as (the
 * server's limit, the ids followed), the selection that the register list starts from.
 */
public final class RowMapper implements Function<Object, Object> {
    public final int kind;

    public RowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        final EllaroMivibexResponse response = (EllaroMivibexResponse) value;
        return new Pair<>(response.getLimit(), response.getEllaroMivibexIdList());
    }
}
