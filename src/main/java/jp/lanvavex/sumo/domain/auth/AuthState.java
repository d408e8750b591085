package jp.lanvavex.sumo.domain.auth;

/**
 * What an authorize call did to the app's sign-in with the server.
 */
public abstract class AuthState {
    /** The server issued the user's access token again; the stored user was updated. */
    public static final class Updated extends AuthState {
        public final AccessToken token;

        public Updated(AccessToken token) {
            this.token = token;
        }
    }
}
