/*
 * Holds a user id together with its access token and compares them by value.
 */
package jp.lanvavex.sumo.domain.auth;

import java.util.Objects;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

/**
 * The keep annotations stop ProGuard from removing or renaming this class and its member names, so
 * the fields keep their declared names.
 */
@Keep
@KeepClassMemberNames
public class AccessToken {

    int userId;
    String accessToken;

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccessToken that = (AccessToken) o;
        // Two tokens are equal only when both the id and the token string match; hashCode hashes
        // the same two fields.
        return userId == that.userId &&
                accessToken.equals(that.accessToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, accessToken);
    }
}
