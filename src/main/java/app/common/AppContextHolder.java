/*
 * Holds the Android Application object so it can be passed around as one value.
 */
package app.common;

import android.app.Application;

public final class AppContextHolder {

    public final Application application;

    public AppContextHolder(Application application) {
        this.application = application;
    }
}
