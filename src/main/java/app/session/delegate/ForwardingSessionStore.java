/*
 * A SessionStore that keeps no state of its own and sends every call straight to the SessionStore
 * passed to its constructor, returning the delegate's result unchanged. It adds no checks, caching
 * or changes to arguments, so its behaviour on empty, null or missing entries is exactly the
 * delegate's.
 */
package app.session.delegate;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import r4.SessionStore;

public final class ForwardingSessionStore extends SessionStoreBase {

    /**
     * Fixed at construction; if it is null, the first forwarded call throws a
     * NullPointerException.
     */
    public final SessionStore delegate;

    public ForwardingSessionStore(SessionStore paramSessionStore) {
        this.delegate = paramSessionStore;
    }

    @Override
    public final List findValues(String paramString1, String paramString2) {
        return this.delegate.findValues(paramString1, paramString2);
    }

    @Override
    public final int getCount(String paramString) {
        return this.delegate.getCount(paramString);
    }

    @Override
    public final String getSessionId() {
        return this.delegate.getSessionId();
    }

    @Override
    public final Map getValuesMap(String paramString1, String paramString2, boolean paramBoolean) {
        // The boolean flag is passed through untouched; its meaning is decided entirely by the
        // delegate.
        return this.delegate.getValuesMap(paramString1, paramString2, paramBoolean);
    }

    @Override
    public final String getSessionToken() {
        return this.delegate.getSessionToken();
    }

    @Override
    public final String getSessionName() {
        return this.delegate.getSessionName();
    }

    @Override
    public final void clearEntry(String paramString) {
        // clearEntry and removeEntry are forwarded separately and share no logic here, so any
        // difference between them lies in the delegate.
        this.delegate.clearEntry(paramString);
    }

    @Override
    public final String getSessionOrigin() {
        return this.delegate.getSessionOrigin();
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }

    @Override
    public final void removeEntry(String paramString) {
        this.delegate.removeEntry(paramString);
    }

    @Override
    public final void saveBundle(Bundle paramBundle) {
        // The Bundle is handed to the delegate as is; any writes into it are made by the delegate.
        this.delegate.saveBundle(paramBundle);
    }

    @Override
    public final void putBundleEntry(Bundle paramBundle, String paramString1, String paramString2) {
        this.delegate.putBundleEntry(paramBundle, paramString1, paramString2);
    }

    @Override
    public final void putBundleValue(Bundle paramBundle, String paramString1, String paramString2) {
        this.delegate.putBundleValue(paramBundle, paramString1, paramString2);
    }
}
