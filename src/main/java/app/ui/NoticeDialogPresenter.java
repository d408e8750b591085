/*
 * Decides when to launch the Tanimachi verification flow, and defines the error dialog shown when
 * that flow fails. Both lifecycle hooks call showNoticeDialog. It subscribes to the verification
 * on the io scheduler and delivers the result on the scheduler from AndroidSchedulers, to Binder2
 * on success or Mapper on error. onCreate launches it on a fresh start for screens with URLs that
 * are not yet verified. onResume launches it on PortalActivity when the verified flag is set and
 * the restored user reports isTanimachi. ErrorDialogFragment offers Close plus either Retry, which
 * reruns showNoticeDialog, or a help-contact link, depending on the error code.
 */
package app.ui;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleDialogFragment;
import app.di.Singletons;
import app.dispatch.Observable;
import app.eventstore.Mapper;
import app.push.Binder2;
import app.scheduler3.AndroidSchedulers;
import verification.TanimachiVerificationLauncher;
import routing.UrlRequester;
import app.prinoro.UserRestorer;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;

public final class NoticeDialogPresenter extends LifecycleCallbacks {
    @SuppressLint({"CheckResult"})
    public static void showNoticeDialog(LifecycleActivity activity) {
        TanimachiVerificationLauncher.createTanimachiVerification(activity)
                .subscribeOn(Singletons.io)
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<>(new Binder2(activity, 3), new Mapper(5)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, LifecycleActivity owner) {
        // Only on a fresh start, for screens with URLs, while not yet verified
        if (savedInstanceState == null) {
            Observable<String> urls = UrlRequester.findUrls(owner.getClass());
            if (urls instanceof Observable.Cons
                    && !androidx.preference.PreferenceManager.getDefaultSharedPreferences(owner).getBoolean(TanimachiVerificationLauncher.alreadyVerifiedKey, false)) {
                showNoticeDialog(owner);
            }
        }
    }

    @Override
    public final void onResume(LifecycleActivity owner) {
        // This is the reverse of onCreate's preference check. It fires on every resume of
        // PortalActivity while the verified flag is true and the restored user reports
        // isTanimachi, not only on a fresh start.
        if (owner instanceof PortalActivity
                && androidx.preference.PreferenceManager.getDefaultSharedPreferences(owner).getBoolean(TanimachiVerificationLauncher.alreadyVerifiedKey, false)
                && new UserRestorer(owner).restore().isTanimachi()) {
            showNoticeDialog(owner);
        }
    }

    public static class ErrorDialogFragment extends LifecycleDialogFragment {
        /**
         * The three argument keys are built from this class plus a suffix such as "_tag",
         * "_body_key" or "_error_code_key".
         */
        public static final String tagKey = androidx.fragment.app.d0_2.i(ErrorDialogFragment.class, new StringBuilder(), "_tag");
        public static final String bodyKey = androidx.fragment.app.d0_2.i(ErrorDialogFragment.class, new StringBuilder(), "_body_key");
        public static final String errorCodeKey = androidx.fragment.app.d0_2.i(ErrorDialogFragment.class, new StringBuilder(), "_error_code_key");
        /**
         * Error codes that get a Retry button; every other code gets a help-contact button
         * instead.
         */
        public static final Observable<Integer> validErrorCodes = Observable.of(new Integer[]{100500, 300004, 300408});

        @Override
        public final Dialog createDialog() {
            BaseBundle arguments = getArguments();
            final int errorCode = arguments.getInt(errorCodeKey);
            final Context context = getContext();
            // The message is the string resource stored under bodyKey, a blank line, then the
            // error code formatted through mobile_error_code. For example, code 300004 appends
            // that number on its own line.
            final String bodyText = context.getString(getArguments().getInt(bodyKey))
                    + "\n\n" +
                    context.getString(R.string.mobile_error_code, getArguments().getInt(errorCodeKey));
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setMessage(bodyText);
            builder.setPositiveButton(R.string.mobile_close, new ConfirmClickListener());
            // exists checks errorCode against the listed codes. For example, 300408 gets Retry
            // through DialogButtonListener kind 0, while a code such as 500 gets the help-contact
            // button carrying that code.
            if (validErrorCodes.exists(new IntEqualsPredicate(errorCode, 0)))
                builder.setNegativeButton(R.string.all_retry, new DialogButtonListener(0, this));
            else
                builder.setNegativeButton(R.string.mobile_help_contact, new SupportContactClickListener(this, errorCode));
            return builder.create();
        }
    }

}
