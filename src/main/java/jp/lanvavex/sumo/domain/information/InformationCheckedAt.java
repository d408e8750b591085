/*
 * Stores the last time new posts were checked in preferences. The three save methods turn seconds,
 * milliseconds or a DateTime into a millisecond NewlyPostCountCheckedAt and hand it to a fresh
 * CheckedAtStorage. The storage keeps it as Base64-encoded Gson JSON, and read or load returns it
 * as a Maybe.
 */
package jp.lanvavex.sumo.domain.information;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import app.storage.prefs.PreferenceStore;

import java.util.Objects;

import org.joda.time.DateTime;

import app.dispatch.Maybe;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

public final class InformationCheckedAt {

    public final Context context;

    public InformationCheckedAt(Context context) {
        this.context = context;
    }

    // 更新 checkedAt
    public final void saveCheckedAtSeconds(long checkedAt) {
        new CheckedAtStorage(this.context).save(new NewlyPostCountCheckedAt(checkedAt * 1000));
    }

    /** Stores a check time given in milliseconds. */
    public final void saveCheckedAtMillis(long checkedAt) {
        new CheckedAtStorage(this.context).save(new NewlyPostCountCheckedAt(checkedAt));
    }

    public final void saveCheckedAt(DateTime checkedAt) {
        new CheckedAtStorage(this.context).save(new NewlyPostCountCheckedAt(checkedAt.getMillis()));
    }

    public static final class CheckedAtStorage extends PreferenceStore {

        /** The stored check time, as none when nothing is stored (same as load()). */
        public final Maybe read() {
            return load();
        }

        public CheckedAtStorage(Context context) {
            super(context);
        }

        @Override
        public final String typeName() {
            // The type name is the record's serialVersionUID written as a decimal string.
            return String.valueOf(NewlyPostCountCheckedAt.serialVersionUID);
        }

        @Override
        public final String serialize(PreferenceStore.Persistable persistable) {
            NewlyPostCountCheckedAt newlyPostCountCheckedAt = (NewlyPostCountCheckedAt) persistable;
            // The JSON is Base64-encoded with DEFAULT flags, which insert line breaks, and
            // deserialize decodes with the same flags. getBytes uses the platform charset, the
            // same one new String uses when decoding.
            return Base64.encodeToString(new Gson().toJson(newlyPostCountCheckedAt).getBytes(), Base64.DEFAULT);
        }

        @Override
        public final Maybe<NewlyPostCountCheckedAt> deserialize(String encoded) {
            final Gson gson =
                    new Gson();
            final String decode = new String(Base64.decode(encoded, Base64.DEFAULT));
            final NewlyPostCountCheckedAt obj = (NewlyPostCountCheckedAt) gson.fromJson(decode, NewlyPostCountCheckedAt.class);
            // Gson returns null for empty input, so an empty stored string becomes an empty Maybe
            // rather than a null object.
            return Maybe.ofNullable(obj);
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class NewlyPostCountCheckedAt implements PreferenceStore.Persistable {

        static final long serialVersionUID = 1708393637688251281L;

        // ミリ秒のtimestamp
        Long checkedAt;

        public NewlyPostCountCheckedAt(Long checkedAt) {
            this.checkedAt = checkedAt;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            NewlyPostCountCheckedAt that = (NewlyPostCountCheckedAt) o;
            return Objects.equals(checkedAt, that.checkedAt);
        }

        @Override
        public int hashCode() {
            return Objects.hash(checkedAt);
        }

        public Long getCheckedAt() {
            return checkedAt;
        }

        @Override
        public String toString() {
            return "NewlyPostCountCheckedAt{" +
                    "checkedAt=" + checkedAt +
                    '}';
        }
    }
}
