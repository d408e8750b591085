package mappers;

import android.content.Context;

import app.dispatch.Maybe;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.domain.auth.AuthHeaders;

/**
 * Kind 1: for a request that carries an Authorization header, the Referer header that names the
 * app (android-app:// plus the package of the captured context).
 */
public final class ContextMapper implements UnaryFunction<Object, Object> {
    public final Context context;
    public final int kind;

    public ContextMapper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object authorization) {
        return Maybe.of(new AuthHeaders.BasicHeader("Referer", "android-app://" + context.getPackageName()));
    }
}
