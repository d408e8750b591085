/*
 * Stores a RegistrationId through PreferenceStore by turning it into Gson JSON and then Base64
 * text, and reads it back by the reverse steps. serialize and deserialize must stay mirror images,
 * since changing one side alone breaks reading back what the other wrote.
 */
package jp.lanvavex.sumo.infra.persistence.preference.gcm;

import app.dispatch.Maybe;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import app.storage.prefs.PreferenceStore;

import java.util.Objects;


public final class RegistrationIdPreference extends PreferenceStore {

    public RegistrationIdPreference(Context context) {
        super(context);
    }

    @Override
    public final String serialize(PreferenceStore.Persistable persistable) {
        // Any other Persistable throws ClassCastException here.
        RegistrationId registrationId = (RegistrationId) persistable;
        String serialized = new Gson().toJson(registrationId);
        // getBytes here and new String in deserialize both use the platform default charset, so
        // the two sides must agree on it; Base64.DEFAULT wraps long output with line breaks, which
        // decode accepts.
        return Base64.encodeToString(serialized.getBytes(), Base64.DEFAULT);
    }

    // The stored value is keyed by its serial version.
    @Override
    public final String typeName() {
        return String.valueOf(RegistrationId.serialVersionUID);
    }

    @Override
    public final Maybe<RegistrationId> deserialize(String serialized) {
        byte[] decoded = Base64.decode(serialized, Base64.DEFAULT);
        return Maybe.of((RegistrationId) new Gson().fromJson(new String(decoded), RegistrationId.class));
    }

    public final static class RegistrationId implements PreferenceStore.Persistable {
        static final long serialVersionUID = 8955506243037186349L;

        public final String registrationId;

        public RegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            RegistrationId other = (RegistrationId) obj;
            // Only registrationId is compared, null-safely, so two instances both holding null are
            // equal.
            return Objects.equals(registrationId, other.registrationId);
        }

        @Override
        public int hashCode() {
            // Objects.hash over one field gives 31 plus its hash, so a null id hashes to 31,
            // matching equals.
            return Objects.hash(registrationId);
        }

        @Override
        public String toString() {
            return "RegistrationId{" +
                    "registrationId='" + registrationId + '\'' +
                    '}';
        }
    }
}
