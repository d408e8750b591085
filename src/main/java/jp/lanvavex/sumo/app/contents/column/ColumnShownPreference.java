/*
 * Keeps one persisted flag saying whether the column has already been shown, through
 * PreferenceStore's save and load of a ColumnShownFlg. typeName gives the store the flag class's
 * serialVersionUID as text. isShown reads false until setShown has stored true.
 */
package jp.lanvavex.sumo.app.contents.column;

import android.content.Context;

import app.dispatch.Maybe;
import app.storage.prefs.PreferenceStore;

import java.util.Objects;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

public final class ColumnShownPreference extends PreferenceStore<ColumnShownPreference.ColumnShownFlg>
{
    /**
     * The keep annotations stop ProGuard from renaming this class and its members, whose names the
     * stored form depends on.
     */
    @Keep
    @KeepClassMemberNames
    public static class ColumnShownFlg implements PreferenceStore.Persistable
    {
        /**
         * A fixed UID keeps stored flags readable after the class is recompiled. It also serves as
         * the store's type name.
         */
        private static final long serialVersionUID = 7136846271575042017L;
        boolean isShown;

        public ColumnShownFlg(boolean isShown) {this.isShown = isShown;}

        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ColumnShownFlg that = (ColumnShownFlg) o;
            // Two flags are equal when their isShown values match.
            return isShown == that.isShown;
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(isShown);
        }

        @Override
        public String toString()
        {
            return "ColumnShownFlg{" +
                    "isShown=" + isShown +
                    '}';
        }
    }

    public ColumnShownPreference(Context context)
    {
        super(context);
    }

    @Override
    public final String typeName()
    {
        // Changing serialVersionUID also changes this name.
        return String.valueOf(ColumnShownFlg.serialVersionUID);
    }

    /**
     * コラムがすでに表示されたことをプリファレンスに書き込みます。
     */
    public final void setShown()
    {
        save(new ColumnShownFlg(true));
    }

    /**
     * プリファレンスからコラムが表示済みになっているかどうかを取り出します。
     * @return コラムが表示済みになっているかどうか。
     */
    public final boolean isShown()
    {
        Maybe<ColumnShownFlg> stored = load();
        Maybe<Boolean> shown;
        // Nothing stored, or nothing loadable, gives an empty Maybe, which orElse turns into
        // false.
        if (stored instanceof Maybe.Some) {
            shown = new Maybe.Some<>(stored.get().isShown);
        } else {
            shown = Maybe.empty();
        }
        return shown.orElse(Boolean.FALSE);
    }
}
