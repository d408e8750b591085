package lists;

import app.dispatch.Observable;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.domain.auth.AuthHeaders;

/**
 * Kind 1: puts the fetched User-Agent header in front of the two fixed headers it captured
 * (language and time zone), giving the request's leading headers in order.
 */
public final class HeaderListFunction implements UnaryFunction<Object, Object> {
    public final int kind;
    public final AuthHeaders.BasicHeader first;
    public final AuthHeaders.BasicHeader second;

    public HeaderListFunction(int kind, AuthHeaders.BasicHeader first, AuthHeaders.BasicHeader second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object userAgent) {
        return Observable.of(new AuthHeaders.BasicHeader[]{(AuthHeaders.BasicHeader) userAgent, first, second});
    }
}
