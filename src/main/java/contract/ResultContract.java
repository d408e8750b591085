package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.contract.ActivityResultContract;

import app.callbacks.ActivityResultEvent;

/**
 * Requests one runtime permission and hands the outcome on as an ActivityResultEvent (request
 * code 0). The activity reports a finished permission request as RESULT_OK whether or not the
 * permission was granted; the grant is in the data.
 */
public final class ResultContract extends ActivityResultContract<String, ActivityResultEvent> {
    @Override
    public Intent createIntent(Context context, String permission) {
        return new Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, new String[]{permission});
    }

    @Override
    public ActivityResultEvent parseResult(int resultCode, Intent intent) {
        return new ActivityResultEvent(0, resultCode, intent);
    }
}
