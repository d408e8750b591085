/*
 * Shows the settings screen. The activity sets up a toolbar with a close icon, a slide transition
 * and a navigation delegate, adds SettingsFragment only on a fresh create, and logs a page view on
 * each resume. SettingsFragment builds its preferences from three XML resources and opens its own
 * dialog for AppReviewDialog items. Between onResume and onPause it listens for shared preference
 * changes and passes the changed key through the NotificationSetting pipelines and the language
 * and tracking checks.
 */
package jp.lanvavex.sumo.app.activities.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.settings.ReviewPreferenceFragment;
import dispatch.CommonFunctions;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.ui2.ConfirmDialogs;
import app.ui2.CountHolder;
import app.functions.PredicateSwitch;
import app.functions.PreferenceFunction;
import functions.ReconcileFunction;
import app.functions.SwitchFunction;
import app.functions.TaggedFunction;
import functions.TopUnsubscribeFunction;
import app.callbacks2.CleanupConsumer;
import app.callbacks2.ViewUpdateConsumer;
import helpers.TrackingHelper;
import language.SwitchConsumer;
import app.ui.NavigationClickListener;
import app.tracking.AnalyticsTracker;
import app.ui.ZenveroToolbarFragment;
import app.ui.NavigationIntentDelegate;
import app.ui.SlideTransitionDelegate;
import app.prinoro.UserRestorer;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.settings.AppReviewDialog;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import routing.Route;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import exceptions.IllegalCallException;

@Route(navigationId = R.id.setting)
public class SettingsActivity extends LifecycleActivity {

    public static final Logger logger = LoggerFactory.getLogger(SettingsActivity.class);

    /**
     * Every constant goes through both filter chains in onSharedPreferenceChanged, so adding a
     * constant here adds it to that change handling.
     */
    public enum NotificationSetting {

        EllaroNotification(R.string.preference_key_ellaro_notification),

        FeatureNotification(R.string.preference_key_feature_notification),

        SpoilerFree(R.string.preference_key_spoiler_free);

        /**
         * A string resource id, not the key itself; getString on it gives the preference key.
         */
        public final int stringResId;

        NotificationSetting(int stringResId) {
            this.stringResId = stringResId;
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The config has to be filled in before ZenveroToolbarFragment is built from it.
        // onToolbarReady attaches NavigationClickListener(owner, 5) to the close icon.
        ZenveroToolbarFragment.ToolbarConfig config = new ZenveroToolbarFragment.ToolbarConfig();
        config.titleResId = R.string.mobile_settings;
        config.navigationIconResId = R.drawable.ic_close_black_24dp;
        config.onToolbarReady = (owner, toolbar) -> toolbar.setNavigationOnClickListener(new NavigationClickListener(owner, 5));
        return o_2.o()
                .concat(Observable.of(new LifecycleCallbacks[]{
                        new ZenveroToolbarFragment(config),
                        new SlideTransitionDelegate(),
                        new NavigationIntentDelegate(new CountHolder(LinkedKeyMap.fromIterable(Observable.of(new Integer[]{R.id.setting}).map(new app.functions.SwitchFunction2(11)))))
                }));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);

        // After a restore the fragment manager already holds SettingsFragment in R.id.container,
        // so adding it again would stack two copies.
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentManager manager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, new SettingsFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, including a return from a dialog or from another app. The third
        // tracking parameter is always empty here.
        AnalyticsTracker.getInstance().logEvent(
                "page_view",
                CustomParamFactory.createTrackingParams(
                        Maybe.ofNullable(this),
                        Maybe.ofNullable(getString(R.string.tracking_native_screen_name_settings)),
                        Maybe.empty(),
                        Maybe.ofNullable(getString(R.string.android_tracking_settings)),
                        new UserRestorer(this).restore().isTanimachi()
                ));
    }

    public static class SettingsFragment extends androidx.preference.PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        public static final Logger logger = LoggerFactory.getLogger(SettingsActivity.SettingsFragment.class);

        /**
         * SettingsFragment only works when hosted by SettingsActivity; any other host gets an
         * IllegalCallException as soon as it attaches. The handlers below cast getActivity() to
         * LifecycleActivity.
         */
        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            if (!(context instanceof SettingsActivity)) {
                throw new IllegalCallException("SettingsActivity\u4ee5\u5916\u304b\u3089\u306e\u547c\u3073\u51fa\u3057\u3092\u7981\u6b62");
            }
        }

        @Override
        public final void onDisplayPreferenceDialog(Preference preference) {
            boolean handled = false;

            // AppReviewDialog opens ReviewPreferenceFragment instead of a built-in dialog. The
            // preference key is passed under "key", and this fragment is the target with request
            // code 0.
            if (preference instanceof AppReviewDialog) {
                String key = preference.getKey();
                ReviewPreferenceFragment form = new ReviewPreferenceFragment();
                Bundle bundle = new Bundle(1);
                bundle.putString("key", key);
                form.setArguments(bundle);
                form.setTargetFragment(this, 0);
                form.show(getParentFragmentManager(), null);
                handled = true;
            }

            // Every other preference type falls through to the built-in dialog handling.
            if (!handled) {
                super.onDisplayPreferenceDialog(preference);
            }
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Each call appends to the hierarchy, so the screen order is language, then push
            // notification, then others.
            addPreferencesFromResource(R.xml.preference_language);

            addPreferencesFromResource(R.xml.preference_push_notification);

            addPreferencesFromResource(R.xml.preference_others);

            // The OSS license preference must be defined in one of the three resources above, or
            // findPreference returns null here.
            findPreference(getString(R.string.preference_key_display_oss_license)).setOnPreferenceClickListener(new com.contentful.java.cda.b_2(this, 7));

            // The language ListPreference is optional; SwitchConsumer runs only if it is found.
            Maybe.ofNullable(
                    (ListPreference) findPreference(getString(R.string.preference_key_language_settings))
            ).ifPresent(new SwitchConsumer(this, 3));
        }

        /**
         * Pairs with onResume(): the listener is added there and removed here, so changes are handled
         * only in between. Keep both halves in step, or callbacks repeat or outlive the fragment.
         */
        @Override
        public final void onPause() {
            androidx.preference.PreferenceManager manager = getPreferenceManager();
            (manager != null ? manager.getSharedPreferences() : null).unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public final void onResume() {
            super.onResume();
            androidx.preference.PreferenceManager manager = getPreferenceManager();
            (manager != null ? manager.getSharedPreferences() : null).registerOnSharedPreferenceChangeListener(this);
        }

        /**
         * Called for any changed key, while the listener registered in onResume is active.
         */
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String updatedKey) {
            LifecycleActivity activity = (LifecycleActivity) getActivity();
            // First pass: each constant kept by TaggedFunction, which is given the activity and
            // updatedKey, goes through ReconcileFunction into CleanupConsumer.
            Observable.of(NotificationSetting.values())
                    .filter((app.functions.UnaryFunction) new TaggedFunction(3, activity, updatedKey))
                    .map(new ReconcileFunction(this, 3))
                    .forEach(new CleanupConsumer(0));

            // Empty when the fragment has no context, and the value is then passed to
            // TopUnsubscribeFunction empty.
            Maybe topic = Maybe.ofNullable(getContext()).map(new CommonFunctions(12));

            LifecycleActivity activity2 = (LifecycleActivity) getActivity();
            // Second pass: the same filter plus PredicateSwitch(11), then PreferenceFunction,
            // TopUnsubscribeFunction with topic, and ViewUpdateConsumer.
            Observable.of(NotificationSetting.values())
                    .filter((app.functions.UnaryFunction) new TaggedFunction(3, activity2, updatedKey))
                    .filter(new PredicateSwitch(11))
                    .map(new PreferenceFunction(this, 4))
                    .map(new TopUnsubscribeFunction(2, this, topic))
                    .forEach(new ViewUpdateConsumer(0));

            String key = getString(R.string.preference_key_language_settings);
            // Calling equals on the resource key returns false rather than throwing when
            // updatedKey is null.
            if (key.equals(updatedKey)) {
                ListPreference pref = (ListPreference) findPreference(key);
                // The summary shows the label of the selected entry, not its stored value, before
                // the confirm dialog opens.
                pref.setSummary(pref.getEntry());
                LifecycleActivity activity3 = (LifecycleActivity) getActivity();
                ConfirmDialogs.showConfirmDialog(activity3);
            }

            // A change to the tracking key re-reads the consent setting through AnalyticsTracker.
            if (getString(R.string.preference_key_allow_tracking).equals(updatedKey)) {
                AnalyticsTracker.updateTrackingPreference((LifecycleActivity) getActivity());
            }
        }

        public final ConfirmDialogs languageHelper = new ConfirmDialogs();

        public final TrackingHelper trackingHelper = new TrackingHelper();
    }
}
