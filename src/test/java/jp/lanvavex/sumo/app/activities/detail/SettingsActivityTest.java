package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import app.tracking.AnalyticsTracker;
import app.ui2.ConfirmDialogs;

import jp.lanvavex.sumo.R;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The launch's CreateUser task stores the user before any detail screen opens. */
    @Before
    public void storeLaunchUser() {
        storeUser(false);
    }

    @Test
    public void changingTheLanguageAsksToRestart() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment settings = shown(activity, SettingsActivity.SettingsFragment.class);
        ListPreference language = settings.findPreference(activity.getString(R.string.preference_key_language_settings));
        assertNotNull(language);

        language.setValue("en");
        shadowOf(Looper.getMainLooper()).idle();

        boolean asked = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            asked |= f instanceof ConfirmDialogs.ConfirmDialogFragment;
        }
        assertTrue(asked);
    }

    @Test
    public void trackingOptOutReachesTheTracker() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TwoStatePreference tracking = shown(activity, SettingsActivity.SettingsFragment.class).findPreference(activity.getString(R.string.preference_key_allow_tracking));

        tracking.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AnalyticsTracker.isTrackingAllowed(activity));
    }
}
