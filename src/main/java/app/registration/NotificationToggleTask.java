/*
 * Records a new notification state for one mivibex row. It stores the state in the row's
 * observable field and in the MivibexInfo, shows a short confirmation on the fragment's view, and
 * then asks the fragment to refresh.
 */
package app.registration;

import io.reactivex.rxjava3.functions.Action;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.dispatch.Maybe;
import app.bravera.EllaroBaseFragment;

import com.google.android.material.snackbar.Snackbar;

import jp.lanvavex.sumo.R;


public final class NotificationToggleTask implements Action {
    public final MivibexViewModel viewModel;
    public final boolean enabled;


    public NotificationToggleTask(MivibexViewModel viewModel, boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }


    @Override
    public final void run() {
        MivibexViewModel viewModel = this.viewModel;

        final ObservableBoolean notificationField = viewModel.notificationEnabled;
        boolean current = notificationField.get();
        boolean notificationEnabled = this.enabled;
        // The observable is set only when it differs, so bindings are not notified needlessly; the
        // model field is set either way.
        if (notificationEnabled != current) {
            notificationField.set(notificationEnabled);
        }

        viewModel.mivibex.notificationEnabled = notificationEnabled;


        // The view model's repository must be a EllaroBaseFragment, or this cast throws.
        EllaroBaseFragment ellaro = (EllaroBaseFragment) viewModel.repository;
        int messageRes = notificationEnabled
                ? R.string.android_succeed_to_change_notification_to_on
                : R.string.android_succeed_to_change_notification_to_off;
        Maybe container = Maybe.of(ellaro.getView());
        // The snackbar appears only when the fragment has a view; -1 is Snackbar.LENGTH_SHORT.
        if (container instanceof Maybe.Some) {
            View view = (View) container.get();
            int duration = EllaroBaseFragment.DEFAULT_REQUEST_CODE;
            Snackbar.make(view, messageRes, -1).show();
        }

        // Runs whether or not a message was shown.
        ellaro.notifyRefresh();
    }
}
