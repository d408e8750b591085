package app.token;

import jp.lanvavex.sumo.domain.auth.AccessToken;
import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;

/**
 * Makes the new User from the server's access token (kind 16): not a member yet, checked at the
 * request time.
 */
public final class TokenTimeFunction implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public final DateTime time;
    public final int kind;

    public TokenTimeFunction(DateTime time, int kind) {
        this.time = time;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object token) {
        AccessToken accessToken = (AccessToken) token;
        return new User(false, time, accessToken.getUserId(), accessToken.getAccessToken());
    }
}
