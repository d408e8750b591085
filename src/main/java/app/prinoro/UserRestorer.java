/*
 * Stores a User in preferences and restores it. UserStore writes the User as Gson JSON encoded in
 * Base64 and reads it back the same way. restore() throws with a message when nothing is stored,
 * while Loader.restore() returns the possibly empty result.
 */
package app.prinoro;

import android.content.Context;
import android.util.Base64;

import app.api.SumoApiClient;
import app.dispatch.Maybe;
import app.storage.prefs.PreferenceStore;

import java.io.UnsupportedEncodingException;

import jp.lanvavex.sumo.domain.user.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UserRestorer {
    public static final Logger LOG = LoggerFactory.getLogger(UserRestorer.class);

    public final Context context;

    public UserRestorer(Context context) {
        this.context = context;
    }

    /** The preference key under which the signed-in user is stored (see UserStore.typeName). */
    public static final String cache = String.valueOf(-938297066388385824L);

    /** Reads the stored user again, as none when nothing is stored. */
    public static final class Loader {
        public final Context context;

        public Loader(Context context) {
            this.context = context;
        }

        public Maybe<User> restore() {
            return new UserStore(context).load();
        }
    }

    /** Same as restore(). */
    public User load() {
        return restore();
    }

    public User restore() {
        // getOrThrow fails with this message when the store holds no user.
        return (User) new UserStore(this.context).load().getOrThrow("try user info restore. but no data in datastore.");
    }

    public static final class UserStore extends PreferenceStore {

        public UserStore(Context context) {
            super(context);
        }


        @Override
        public Maybe<User> deserialize(String value) {
            // Undoes serialize by turning the Base64 text into bytes and then into JSON; a null
            // from Gson becomes an empty Maybe.
            String objectData = new String(Base64.decode(value, Base64.DEFAULT));
            return Maybe.ofNullable(SumoApiClient.createGson().fromJson(objectData, User.class));
        }

        @Override
        public String serialize(PreferenceStore.Persistable value) {
            User user = (User) value;
            try {
                String payload = SumoApiClient.createGson().toJson(user);
                // The UTF-8 bytes are Base64-encoded so the JSON can be stored as plain preference
                // text; Base64.DEFAULT may insert line breaks, which decode accepts.
                return Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this branch only satisfies the checked exception.
                throw new RuntimeException(e);
            }
        }

        @Override
        public String typeName() {
            // Returns the same key text as cache, so the two must be changed together.
            return String.valueOf(-938297066388385824L);
        }
    }
}
