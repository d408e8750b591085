package core;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task from a Play services call's status.
 */
public final class Ids {
    private Ids() {
    }

    /** Sets the result when the status is a success, else fails the task with an ApiException. */
    public static <T> void completeFromStatus(Status status, T result, TaskCompletionSource<T> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
