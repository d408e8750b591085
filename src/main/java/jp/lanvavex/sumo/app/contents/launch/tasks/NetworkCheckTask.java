/*
 * Launch task that fails when the device is offline. checkNetwork completes the emitter when
 * NetworkChecker reports the device online, and otherwise signals NetworkCheckException. That
 * exception's toResult gives an error dialog for the offline case.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.dispatch.Maybe;

import android.content.Context;

import app.eventstore.ComposedActions;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleDialogFragment;

import app.dialogs.ErrorDialogFragment;

import errors.Resultable;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import app.util2.NetworkChecker;


import proguard.annotation.KeepName;

public final class NetworkCheckTask extends LaunchTask {
    public final Context context;

    public NetworkCheckTask(LifecycleActivity context) {
        super("Network Pre Check");
        this.context = context;
    }

    /**
     * One isOnline check decides the outcome; nothing here retries or waits.
     */
    public static void checkNetwork(NetworkCheckTask task, io.reactivex.rxjava3.core.CompletableEmitter emitter) {
        if (NetworkChecker.isOnline(task.context)) {
            emitter.onComplete();
        } else if (!emitter.isDisposed()) {
            new Exception("Network Unavailable");
            emitter.onError(new NetworkCheckException());
        }
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        ComposedActions check = new ComposedActions(this, 14);
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableCreate(check);
    }

    @KeepName
    public static class NetworkCheckException extends Exception implements Resultable<Exception> {
        @Override
        public final SumoExceptionConstants getExceptionConstant() {
            // Same constant as the one passed to the dialog in toResult.
            return SumoExceptionConstants.APP_NETWORK_OFFLINE;
        }

        @Override
        public final Maybe<LifecycleDialogFragment> toResult() {
            ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(R.string.android_network_offline, SumoExceptionConstants.APP_NETWORK_OFFLINE);
            // Always Some, so the offline case always has a dialog.
            return new Maybe.Some<>(dialog);
        }
    }
}
