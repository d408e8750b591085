/*
 * One class stands in for many small callbacks. Each instance pairs a target object with a case
 * id, and whichever interface method the caller invokes casts the target and the argument to the
 * types that case expects, then runs that case's branch. accept, apply, test and run switch on the
 * id and send every unlisted id to their default branch. accept2, both subscribe methods,
 * onComplete and onRetry ignore the id and assume one fixed target type. Because the target is
 * held as Object, a mismatch between the id and the target's real type only shows up as a
 * ClassCastException when the callback fires.
 */
package app.eventstore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;


import app.push.h0_2;

import java.util.Iterator;
import java.util.List;

import app.ui.NavigationClickListener;
import app.adapter.EllaroEditAdapter;
import model.Article;
import app.callbacks.ActivityResultEvent;
import viewmodel.BanzukeItem;
import viewmodel.DetailData;
import app.column.BacknoColumnItem;
import app.events.ChangeListener;
import app.bravera.EllaroBaseFragment;
import app.net.UserAgentProvider;
import app.playback.PlayState;
import app.playback.VideoPlayerImpl;
import app.registration.ListViewModel;
import app.mivibex.RegistrationClickListener;
import app.mivibex.MivibexMeikanFragment;
import app.stats.MivibexInfo;
import app.storage.prefs.PreferenceStore;
import verification.TanimachiVerificationLauncher;
import app.text.HtmlUtils;
import app.tracking.EventTracker;
import app.tracking.TrackingItem;
import app.ui.SwitchCallback;
import app.ui2.DialogClickListener;
import app.ui3.DialogFactory;
import app.prinoro.UserRestorer;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.GlossaryActivity;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.StartupTask;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.infra.widget.mediacontroller.MediaControllerView;

/** Adapts a single-method callback to the function, predicate, consumer, or other operation it wraps. */
public final class CallbackAdapter implements EventStore.DatabaseOperation, com.google.android.gms.tasks.OnCompleteListener, io.reactivex.rxjava3.functions.Predicate, app.util.function.PairConsumer, io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function, DetailData.Callback, io.reactivex.rxjava3.core.CompletableOnSubscribe, io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.core.ObservableOnSubscribe, androidx.activity.result.ActivityResultCallback {
    /**
     * Picks the branch in each switching method; the methods switch separately, so the same id can
     * mean different things in accept, apply, test and run.
     */
    public final int caseId;
    /**
     * Object the chosen branch acts on; its expected runtime type depends on both caseId and the
     * method called, and it is cast unchecked only at call time.
     */
    public final Object target;

    /**
     * Any pairing of target and id is accepted here; a wrong pairing fails only when the callback
     * runs.
     */
    public CallbackAdapter(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * As an activity result callback (kind 9: the launcher's permission request), the result goes
     * to accept.
     */
    @Override
    public final void onActivityResult(Object result) {
        // Routing through accept means the branch is chosen by caseId, not by the fact that this
        // is an activity result.
        accept(result);
    }

    /**
     * Ignores caseId: the target must be a GlossaryActivity and the second argument a Toolbar,
     * while the first argument is unused; the toolbar's navigation click is bound to a
     * NavigationClickListener of kind 2.
     */
    @Override
    public final void accept2(Object arg0, Object arg1) {
        GlossaryActivity target = (GlossaryActivity) this.target;

        ((Toolbar) arg1).setNavigationOnClickListener(new NavigationClickListener(target, 2));
    }

    @Override
    public final void accept(Object arg0) {
        // Ids 5, 7, 9, 12, 13, 15, 16, 18, 20 and 21 have their own branches; any other id treats
        // the target as a ChangeListener.
        switch (this.caseId) {
            case 5: {
                SupportDeskActivity target = (SupportDeskActivity) this.target;
                ActivityResultEvent results = (ActivityResultEvent) arg0;
                // Case 5 casts the event but never reads it, so any activity result makes the
                // support desk activity go back.
                target.onBackPressed();
                break;
            }
            case 7: {
                EllaroNativeActivity target = (EllaroNativeActivity) this.target;
                app.dispatch.Maybe optionalResponse = (app.dispatch.Maybe) arg0;
                // Case 7 runs the SwitchConsumer of kind 3 only when the Maybe holds a value; an
                // empty response does nothing.
                optionalResponse.ifPresent(new app.dispatch.SwitchConsumer(target, 3));
                break;
            }
            case 9: {
                WelcomeActivity target = (WelcomeActivity) this.target;
                ActivityResultEvent capture = (ActivityResultEvent) arg0;
                // -1 is Activity.RESULT_OK; any other code, for example RESULT_CANCELED (0),
                // finishes the welcome activity.
                if (capture.resultCode == -1) {
                    WelcomeActivity.LOG.getClass();

                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                    // devices the flow continues straight to launchNext.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission
                        // is already held.
                        boolean hasPermission = (androidx.core.content.ContextCompat.checkSelfPermission(target.getBaseContext(), "android.permission.POST_NOTIFICATIONS") == 0);
                        // The flag is read before it is set to true. The first pass through this
                        // branch can request the permission, and while the flag stays true later
                        // passes go straight to launchNext.
                        boolean wasAttempted = SumoApplication.instance.launched;
                        SumoApplication.instance.launched = true;

                        if (hasPermission || wasAttempted) {
                            target.launchNext();
                        } else {
                            // Here launchNext is not called; only the permission request is
                            // launched.
                            target.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                    } else {
                        target.launchNext();
                    }
                } else {
                    target.finish();
                }

                break;
            }
            case 12: {
                EllaroBaseFragment target = (EllaroBaseFragment) this.target;
                List callAdapters = (List) arg0;
                // Case 12 builds an adapter from the delivered list and installs it. It then
                // forwards each drag start from the adapter to the fragment's itemTouchHelper
                // through ComposedActions of kind 7.
                EllaroEditAdapter callAdapter = target.createAdapter(callAdapters);
                target.binding.list.setAdapter(callAdapter);

                // ObservableHide exposes dragStarts only as a plain Observable, hiding the
                // source's own type from subscribers.
                io.reactivex.rxjava3.core.Observable contentProviders = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(callAdapter.dragStarts);
                // The subscription is registered with the fragment through addDisposable.
                target.addDisposable(contentProviders.subscribe(new ComposedActions(target.itemTouchHelper, 7)));

                // selectedIds is replaced by the new adapter's selection each time a list arrives.
                target.selectedIds = callAdapter.getSelectedIds();
                break;
            }
            case 13: {
                ListViewModel target = (ListViewModel) this.target;
                io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) arg0;
                // Case 13 does not use the Disposable it receives; on receiving it, the button is
                // hidden and the spinner is shown.
                target.buttonVisibility.set(View.GONE);
                target.spinnerVisibility.set(View.VISIBLE);
                break;
            }
            case 15: {
                // The target is the launch task whose run failed.
                LaunchTask target = (LaunchTask) this.target;
                Throwable throwable = (Throwable) arg0;
                StartupTask.logger.getClass();
                break;
            }
            case 16: {
                MivibexMeikanFragment target = (MivibexMeikanFragment) this.target;
                MivibexInfo mivibexInfo = (MivibexInfo) arg0;

                // Case 16 restores the stored user to decide membership. Non-Tanimachi users get
                // an extra neutral button and extra text about the Tanimachi registration limit.
                boolean isTanimachiUser = new UserRestorer(target.getContext()).restore().isTanimachi();
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = DialogFactory.createDialogBuilder(target.requireActivity());

                if (!isTanimachiUser) {
                    dialogBuilder.setNeutralButton(
                            R.string.android_what_tanimachi,
                            new DialogClickListener(1, target)
                    );
                }

                // The confirmation text is formatted with the shikona of the entry being
                // registered.
                String message = target.getString(
                    R.string.android_meikan_register_dialog_confirm_to_replace,
                    mivibexInfo.shikona
                );
                String confirmHtml;

                if (isTanimachiUser) {
                    confirmHtml = message;
                } else {
                    // For non-Tanimachi users a second string, built around the Tanimachi limit
                    // text, is appended to the first.
                    confirmHtml = message + target.getString(
                        R.string.android_meikan_register_dialog_confirm_to_replace_html_overwrap_on_tanimachi,
                        target.getString(R.string.android_register_limit_tanimachi_mivibex)
                    );
                }

                // The combined text is parsed as HTML so that markup in the string resources
                // renders in the dialog.
                dialogBuilder.setMessage(HtmlUtils.fromHtml(confirmHtml));
                // Only the positive button registers mivibexInfo. The negative button has a null
                // listener, so it just closes the dialog.
                dialogBuilder.setPositiveButton(R.string.android_registration, new RegistrationClickListener(target, mivibexInfo));
                dialogBuilder.setNegativeButton(R.string.mobile_close, null);
                dialogBuilder.create().show();
                break;
            }
            case 18: {
                VideoPlayerImpl target = (VideoPlayerImpl) this.target;
                PlayState newState = (PlayState) arg0;
                // Case 18 pauses the player for any delivered state; the PlayState value itself is
                // not inspected.
                target.mediaPlayer.pause();
                break;
            }
            case 20: {
                Context target = (Context) this.target;
                User signedInUser = (User) arg0;
                // Case 20 marks verification as already done for this context whenever a user
                // arrives; the User object is not read.
                TanimachiVerificationLauncher.setAlreadyVerified(target, true);
                break;
            }
            case 21: {
                PreferenceStore target = (UserAgentProvider) this.target;
                UserAgentProvider.UserAgentValue userAgent = (UserAgentProvider.UserAgentValue) arg0;
                // Case 21 saves the received user agent value through the target's save method.
                target.save(userAgent);
                break;
            }
            default: {
                ChangeListener target = (ChangeListener) this.target;
                // The Boolean is cast but never read, so onChanged runs whether it is true or
                // false.
                Boolean changed = (Boolean) arg0;
                target.onChanged();
                break;
            }
        }
    }

    @Override
    public final Object apply(Object arg0) {
        // apply has branches for ids 0 and 6; every other id treats the target as a Spinner.
        switch (this.caseId) {
            case 0: {
                EventStore target = (EventStore) this.target;
                Cursor storedEvents = (Cursor) arg0;
                // Case 0 reads the event id from column 0 of each row and passes column 1 along,
                // recording every row as dropped with MAX_RETRIES_REACHED. An empty cursor records
                // nothing, and the branch returns null.
                while (storedEvents.moveToNext()) {
                    int id = storedEvents.getInt(0);
                    target.recordLogEventDropped(id, app.metrics.EventDrop.Reason.MAX_RETRIES_REACHED, storedEvents.getString(1));
                }

                return null;
            }
            case 6: {
                TanimachiActivity target = (TanimachiActivity) this.target;
                io.reactivex.rxjava3.observables.GroupedObservable args = (io.reactivex.rxjava3.observables.GroupedObservable) arg0;

                // The group key must be a non-null Boolean; unboxing null throws NullPointerException.
                if (((Boolean) args.getKey()).booleanValue()) {
                    // Groups keyed true map their items through ActivityFunction of kind 3, and
                    // groups keyed false through ConditionFunction of kind 3, each wrapped in
                    // f7.m_2 of kind 7.
                    return new io.reactivex.rxjava3.internal.operators.observable.ObservableMap(args, new f7.m_2(new app.functions.ActivityFunction(target, 3), 7));
                } else {
                    return new io.reactivex.rxjava3.internal.operators.observable.ObservableMap(args, new f7.m_2(new app.functions.ConditionFunction(target, 3), 7));
                }
            }
            default: {
                Spinner spinner = (Spinner) this.target;
                Integer position = (Integer) arg0;
                // The Integer is unboxed, so a null position throws. The item is cast to String,
                // so an adapter item of another type throws ClassCastException.
                return (String) spinner.getItemAtPosition(position);
            }
        }
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter arg0) {
        // Each subscription installs a new checked-change listener on the full-screen button, and
        // that listener feeds the emitter through SwitchCallback of kind 18.
        MediaControllerView target = (MediaControllerView) this.target;
        target.fullScreenButton.setOnCheckedChangeListener(new SwitchCallback(arg0, 18));
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.CompletableEmitter arg0) {
        // Lists articles from the repository using loadCount and columnId, wraps each one in a
        // BacknoColumnItem that shares the column and item listener, and collects them into one
        // Section.
        BanzukeItem target = (BanzukeItem) this.target;

        try {
            Iterator articles = target.repository.listArticles(target.loadCount, target.columnId).iterator();
            app.groups.Section items = new app.groups.Section();

            while (articles.hasNext()) {
                items.add(new BacknoColumnItem(target.column, (Article) articles.next(), target.itemListener));
            }

            // The section is added only after every item has been built, so a failure partway
            // through adds nothing to sections.
            target.sections.add(items);
            arg0.onComplete();
        } catch (Exception e) {
            target.setProgressVisibility(View.GONE);
            target.setListVisibility(View.GONE);
            target.setErrorVisibility(View.VISIBLE);
        }
    }

    /**
     * As the article screen's retry callback (kind 10): the fragment loads its article again.
     */
    @Override
    public final void onRetry() {
        ((app.reload.Reloadable) this.target).reload();
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task arg0) {
        // The task and its result are ignored; the target must be an Intent, which is handed to
        // h0_2.b.
        h0_2.b((Intent) this.target);
    }

    @Override
    public final void run() {
        // Id 14 dismisses the target as a ProgressDialog.
        switch (this.caseId) {
            case 14: {
                Dialog target = (ProgressDialog) this.target;
                target.dismiss();
                break;
            }
            default:
                // Any case id other than 14 logs the target as a tracking item under
                // "ellaro_event".
                EventTracker.logEvent("ellaro_event", (TrackingItem) this.target);
                break;
        }
    }

    @Override
    public final boolean test(Object arg0) {
        switch (this.caseId) {
            case 3: {
                Integer target = (Integer) this.target;
                // Case 3 compares against the target's expected request code; for example, a
                // target of 7 passes only events whose requestCode is 7.
                return ((ActivityResultEvent) arg0).requestCode == target.intValue();
            }
            default: {
                app.dispatch.Observable target = (app.dispatch.Observable) this.target;
                ActivityResultEvent result = (ActivityResultEvent) arg0;
                // The default branch passes when the target's exists finds a match built from this
                // result by RequestCodeMatch of kind 2.
                return target.exists(new o9.RequestCodeMatch(result, 2));
            }
        }
    }
}
