/*
 * A single function object whose behavior depends on kind. With kind 0 it treats first as a
 * FilterableAdapter and second as the query string, and returns as a Boolean whether the argument
 * passes matchesFilter. Any other kind treats first, second and the argument as BasicHeader values
 * and returns an Observable over those three, in that order.
 */
package app.register;

import app.functions.UnaryFunction;

import app.dispatch.Observable;

import jp.lanvavex.sumo.domain.auth.AuthHeaders.BasicHeader;

public final class FilterFunction implements UnaryFunction {
    public final Object first;

    public final Object second;

    public final int kind;

    public FilterFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((FilterableAdapter) this.first).matchesFilter(obj, (String) this.second));
            default:
                BasicHeader ogHeader = (BasicHeader) this.first;
                BasicHeader requestHeaders = (BasicHeader) this.second;
                BasicHeader previousResponseHeaders = (BasicHeader) obj;
                return Observable.of(new BasicHeader[]{ogHeader, requestHeaders, previousResponseHeaders});
        }
    }
}
