/*
 * Base for typed stores that keep one Java-serialized object per subclass in a private
 * SharedPreferences file. save writes the object as Base64 text under a key taken from the
 * subclass's generic superclass. load reads that key and deserializes it, giving an empty Maybe
 * when nothing is stored or decoding fails. Two subclasses whose generic superclass prints the
 * same, such as two stores with the same type argument, share one key and overwrite each other.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.dispatch.Maybe;
import app.errors.StorageException;
import app.functions.ListFunction;
import app.util.function.LineSeparators;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PreferenceStore<A extends PreferenceStore.Persistable> {

    public static final Logger logger = LoggerFactory.getLogger(PreferenceStore.class);

    public interface Persistable extends Serializable {
    }

    /**
     * PreferenceWriter opens a file under the same name.
     */
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("53ac201b45a57b59a12d0ce69aca6db7c06024456220342eaa983969ae0097ac", Context.MODE_PRIVATE);
    }

    public String serialize(A value) {
        try (
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream stream = new ObjectOutputStream(bytes)
        ) {
            stream.writeObject(value);

            // NO_WRAP keeps the text on one line and matches the flag deserialize decodes with.
            return new String(Base64.encode(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            throw new StorageException(e);
        }
    }

    public String typeName() {
        // The generic superclass of the concrete store serves as the preference key.
        String name = getClass().getGenericSuperclass().toString();

        return name;
    }

    public Maybe<A> deserialize(String stringData) {
        try (
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stringData, Base64.NO_WRAP)))
        ) {

            // This check runs only after ObjectInputStream has read the stream header, so input
            // that fails that read reaches the catch first.
            if ((Boolean) LineSeparators.CASE_FUNCTION.apply(stringData)) {
                return Maybe.ofNullable(null);
            }

            return Maybe.ofNullable(((A) ois.readObject()));

        } catch (ClassNotFoundException | IOException e) {
            // A missing class and a corrupt stream both end as an empty Maybe, the same as when no
            // value is stored.
            return Maybe.ofNullable(null);
        }
    }

    public final Maybe<A> load() {
        String key = typeName();

        // A missing key gives an empty Maybe before any decoding is tried.
        return Maybe.ofNullable(preferences.getString(key, null)).flatMap(new ListFunction(this, 5));
    }

    /**
     * The stored value, read as load() reads it (Kotlin callers see it as preferenceValue).
     */
    public final Maybe<A> getPreferenceValue() {
        return load();
    }

    /**
     * synchronized orders concurrent saves on one instance. commit writes synchronously and
     * reports whether the write succeeded.
     */
    public final synchronized boolean save(A data) {
        String key = typeName();

        return preferences.edit().putString(key, serialize(data)).commit();
    }
}
