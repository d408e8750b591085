/*
 * Persists a user-agent string through PreferenceStore as a UserAgentValue. fetchUserAgent creates
 * a store for the given context, loads the saved value and yields just its string.
 */
package app.net;

import app.dispatch.Maybe;

import android.content.Context;

import java.util.Objects;

import app.storage.prefs.PreferenceStore;


public final class UserAgentProvider extends PreferenceStore<UserAgentProvider.UserAgentValue> {

    public static final int DEFAULT_VALUE = 0;

    public static Maybe<String> fetchUserAgent(Context context) {
        return new UserAgentProvider(context)
                .load()
                .map(value -> value.userAgent);
    }

    public final Context context;
    public UserAgentProvider(Context context) {
        super(context);
        this.context = context;
    }

    public static final class UserAgentValue implements PreferenceStore.Persistable {
        /**
         * Fixes the serialization identity; changing it makes values serialized under the old
         * number fail to deserialize.
         */
        private static final long serialVersionUID = 1475397862922156061L;

        public final String userAgent;
        public UserAgentValue(String ua) {
            this.userAgent = ua;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Only exact UserAgentValue instances can be equal. Equality and hashCode both depend
            // only on userAgent, which may be null.
            if (o == null || UserAgentValue.class != o.getClass()) return false;
            UserAgentValue that = (UserAgentValue) o;
            return Objects.equals(userAgent, that.userAgent);
        }

        @Override
        public int hashCode() {
            return Objects.hash(userAgent);
        }

        @Override
        public String toString() {
            // Labels the field as ua in the text.
            return "UserAgentValue{" +
                    "ua='" + userAgent + '\'' +
                    '}';
        }
    }
}
