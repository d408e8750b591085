/*
 * Declares a placeholder constant and a nested PreferenceStore typed to InitialTrackingFlg, a
 * serializable holder of one boolean recording whether initial tracking has already happened. The
 * static getAlreadyTracked reads that boolean back from a stored flag.
 */
package jp.lanvavex.sumo.app.activities.delegate.logic;

import android.content.Context;

import java.util.Objects;

import app.storage.prefs.PreferenceStore;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

/**
 * アプリの起動速度の計測
 */
public final class LaunchSpeedAnalyzer {

    public static final int DEFAULT_VALUE = 0;

    public static final class InitialTrackingPreference extends PreferenceStore<InitialTrackingPreference.InitialTrackingFlg>{

        /**
         * Autoboxes the flag into a Boolean. A null argument throws NullPointerException on the
         * field access.
         */
        public static Boolean getAlreadyTracked(InitialTrackingFlg persistable){
            return persistable.isAlreadyTracked ;
        }

        public InitialTrackingPreference(Context context) {
            super(context);
        }

        @Override
        public final String typeName() {
            // Returns the decimal text of the same long that InitialTrackingFlg uses as its
            // serialVersionUID.
            return String.valueOf(848530740023924812L);
        }

        /**
         * These ProGuard annotations keep the class and its member names through shrinking, so a
         * stored instance still matches this class after a release build.
         */
        @Keep
        @KeepClassMemberNames
        public static class InitialTrackingFlg implements PreferenceStore.Persistable{
            /**
             * Changing this number makes flags serialized under the old value fail to deserialize
             * with InvalidClassException.
             */
            private static final long serialVersionUID = 848530740023924812L;

            boolean isAlreadyTracked;

            public InitialTrackingFlg(boolean isAlreadyTracked){
                this.isAlreadyTracked = isAlreadyTracked;
            }

            /**
             * Two flags are equal exactly when isAlreadyTracked matches. hashCode hashes that one
             * field, so equal flags always share a hash.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                InitialTrackingFlg that = (InitialTrackingFlg) o;
                return isAlreadyTracked == that.isAlreadyTracked;
            }

            @Override
            public int hashCode() {
                return Objects.hash(isAlreadyTracked);
            }

            @Override
            public String toString() {
                return "InitialTrackingFlg{" +
                        "isAlreadyTracked=" + isAlreadyTracked +
                        '}';
            }

        }
    }
}
