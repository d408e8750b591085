/*
 * Keeps an activity's resources in the locale that LocaleHelper reports. The locale is reapplied
 * after creation and after every configuration change, and both paths go through the same static
 * check.
 */
package app.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.util2.LocaleHelper;

public final class LocaleDelegate
extends LifecycleCallbacks {
    public static void applyLocale(LifecycleActivity lifecycleActivity) {
        // Resources are touched only when the configured locale differs from LocaleHelper's, so a
        // matching locale leaves them as they are.
        if (!LocaleHelper.currentLocale(lifecycleActivity).equals(lifecycleActivity.getResources().getConfiguration().locale)) {
            Locale locale = LocaleHelper.currentLocale(lifecycleActivity);
            Resources resources = lifecycleActivity.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            // Changes the activity's Resources in place. Passing null for the metrics leaves the
            // display metrics as they are.
            resources.updateConfiguration(configuration, null);
        }
    }

    @Override
    public final void onConfigurationChanged(LifecycleActivity lifecycleActivity, Configuration configuration) {
        LocaleDelegate.applyLocale(lifecycleActivity);
    }

    @Override
    public final void onPostCreate(Bundle bundle, LifecycleActivity lifecycleActivity) {
        LocaleDelegate.applyLocale(lifecycleActivity);
    }
}
