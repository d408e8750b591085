package functions;

import androidx.preference.PreferenceManager;

import app.dispatch.Maybe;
import app.functions.UnaryFunction;
import app.tracking.TrackingAction;
import app.tracking.TrackingCategory;
import app.tracking.TrackingItem;

import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;

/**
 * Kind 3: a notification setting the user just changed becomes its settings event, Enable or
 * Disable after the switch's new state, labelled with the setting's preference key.
 */
public final class ReconcileFunction implements UnaryFunction {
    public final Object target;
    public final int kind;

    public ReconcileFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        final SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) target;
        final SettingsActivity.NotificationSetting setting = (SettingsActivity.NotificationSetting) value;
        final String key = fragment.getString(setting.stringResId);
        // The notification switches are on until the user turns them off; spoiler-free is off.
        final boolean on = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
                .getBoolean(key, setting != SettingsActivity.NotificationSetting.SpoilerFree);
        return new TrackingItem(TrackingCategory.SETTINGS, on ? TrackingAction.ENABLE : TrackingAction.DISABLE,
                Maybe.of(key), Maybe.empty());
    }
}
