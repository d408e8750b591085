/*
 * Launch task that checks the installed WebView package on devices below API 24 and finishes at
 * once on newer ones. createTask queries the installed applications and notes whether the query
 * found a package. It hands that flag and the query to WebViewVersionDialogCallback inside a
 * CompletableCreate. The version limit is picked by whether the device lists 64-bit ABIs.
 * WebViewVersionCheckException carries a message that toResult turns into a non-cancelable dialog
 * with one positive button.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.dispatch.Maybe;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.d0_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleDialogFragment;

import app.ui3.DialogFactory;

import errors.Resultable;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import app.functions.PredicateSwitch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


import proguard.annotation.KeepName;

public final class WebViewVersionCheckTask extends LaunchTask {
    public static final Logger LOG3 = LoggerFactory.getLogger(WebViewVersionCheckTask.class);
    public final Context context;

    public WebViewVersionCheckTask(LifecycleActivity context) {
        super("System WebView Version Check");
        this.context = context;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        // the installed WebView is only checked below API 24
        if (Build.VERSION.SDK_INT >= 24) {
            // CompletableEmpty.INSTANCE completes as soon as it is subscribed.
            return io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE;
        }
        // The package scan runs here in createTask, so it happens when build() is called, not when
        // the task is subscribed.
        WebViewPackageQuery query = new WebViewPackageQuery(context.getPackageManager());
        Maybe<ApplicationInfo> installedApps = query.installedApps;
        // installed is true only when the package query produced a Maybe.Some.
        boolean installed = installedApps instanceof Maybe.Some;
        WebViewVersionDialogCallback registered = new WebViewVersionDialogCallback(this, installed, query);
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableCreate(registered);
    }

    public static final class WebViewPackageQuery {
        /**
         * Not final; assigned once in the static block below.
         */
        public static int VERSION_CODE;

        static {
            // A device that lists any 64-bit ABI gets the larger limit, and any other device gets
            // the smaller one.
            if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                VERSION_CODE = 52357121;
            } else {
                VERSION_CODE = 2357121;
            }
        }

        public final PackageManager packageManager;
        public final Maybe<ApplicationInfo> installedApps;
        /** The installed WebView package under the name the dialog callback reads. */
        public final Maybe<ApplicationInfo> packageName;
        /** The highest version code still treated as outdated (the same value as VERSION_CODE). */
        public static final int maxOutdatedVersionCode = VERSION_CODE;

        public WebViewPackageQuery(PackageManager packageManager) {
            this.packageManager = packageManager;
            // Flag 128 is PackageManager.GET_META_DATA, so each ApplicationInfo comes with its
            // meta-data; PredicateSwitch(17) is the condition passed to find.
            this.installedApps = app.dispatch.Observable.from(packageManager.getInstalledApplications(128)).find(new PredicateSwitch(17));
            // Same object as installedApps.
            this.packageName = installedApps;
        }
    }

    /** The package query's version limit under the name the package filter reads. */
    public static final class Checker {
        /**
         * Static initializers run in textual order, so reading VERSION_CODE here first runs
         * WebViewPackageQuery's static block, and the copy holds the ABI-based value.
         */
        public static final int code = WebViewPackageQuery.VERSION_CODE;
    }

    @KeepName
    public static class WebViewVersionCheckException extends Exception implements Resultable<Exception> {
        /**
         * The message goes only to this field; the Exception constructor receives none, so
         * getMessage() returns null, and toResult reads this field instead.
         */
        public final String message;

        public WebViewVersionCheckException(String message) {
            this.message = message;
        }

        @Override
        public final SumoExceptionConstants getExceptionConstant() {
            // Reported as UNKNOWN_ERROR regardless of the message.
            return SumoExceptionConstants.UNKNOWN_ERROR;
        }

        @Override
        public final Maybe<LifecycleDialogFragment> toResult() {
            Bundle args = new Bundle();
            args.putString(WebViewVersionDialog.MESSAGE_KEY, message);

            WebViewVersionDialog dialog = new WebViewVersionDialog();
            dialog.setArguments(args);

            // Always Some, so every instance yields a dialog.
            return new Maybe.Some<>(dialog);
        }
    }

    public static class WebViewVersionDialog extends LifecycleDialogFragment {
        public static final String MESSAGE_KEY = d0_2.i(WebViewVersionDialog.class, new StringBuilder(), "_message_key");

        @Override
        public final Dialog createDialog() {
            // A missing key gives null, which is passed straight to setMessage.
            String message = getArguments().getString(MESSAGE_KEY);

            androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createBuilder(getActivity());

            builder.setMessage(message);
            builder.setPositiveButton(R.string.android_go_to_play_store, new tc.b_2(1, this));
            // Built non-cancelable, so the back key does not cancel this dialog.
            builder.setCancelable(false);

            return builder.create();
        }
    }
}
