package app.auth;

import app.api.ErrorMapper;

import io.reactivex.rxjava3.core.Single;

/**
 * Error mapping of the authorization call (kind 17): a failure becomes the SumoException whose
 * dialog the launch shows (offline, timeout, the server's status, or unknown).
 */
public final class AuthMapper implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public final int kind;

    public AuthMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object error) {
        return Single.error(ErrorMapper.toSumoException((Throwable) error));
    }
}
