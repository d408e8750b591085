/*
 * Sends many unrelated callbacks through one class: each instance holds a target object and a type
 * code. Whichever functional interface the caller invokes casts target to the class that callback
 * or case expects, then acts on it. accept, apply, get and run switch on type, and most other
 * callbacks handle a single target class whatever the type. A target that does not match the
 * interface and type the caller relies on fails with a ClassCastException at the cast. Beyond its
 * two final fields the class keeps no state, and ContentInputConnection calls handleCommit when a
 * keyboard commits rich content.
 */
package app.inputcontent;

import app.dispatch.Observable;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.p_2;

import account.AccountLoader;

import app.milevan.ValueProvider;
import app.billing.CallbackTask;
import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleActivity;
import app.callbacks2.ActivityCallbackConsumer;
import app.favorite.FavoriteList;
import app.functions.DispatchFunction;
import app.functions.MultiCaseMapper;
import app.functions.ThunkFactory;
import app.functions.UnaryFunction;
import app.launch.init.PrivacyConsentTask;
import app.playback.PlayState;
import app.push.ActionDispatcher;
import app.push.Binder2;
import app.registration.ListPresenter;
import app.stats.ActionFunction;
import app.ui.SwitchCallback;
import app.ui.ViewActionConsumer;
import app.util.function.ThrowingSupplier;
import util.function.ThrowingFunction;

import app.eventstore.EventStore;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.Objects;

import jp.lanvavex.sumo.app.activities.detail.HeyaBirthplaceDalrenoActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.CreateUserTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.app.contents.launch.tasks.UserRegistrationCallback;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.app.services.NotificationKeys;
import jp.lanvavex.sumo.domain.auth.AccessToken;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;
import jp.lanvavex.sumo.infra.widget.mediacontroller.MediaControllerView;

import loading.ContentLoader;


import app.functions.Equivalence;

import okhttp3.Call;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;


import mediacontrol.MediaControllerViewModel;

import purchase.BillingState;


import verification.TanimachiVerificationLauncher;

import app.prinoro.AppLog;
import app.prinoro.UserRestorer;

import routing.UrlRequester;

public final class CallbackDispatcher
        implements CommitContentListener, EventStore.DatabaseOperation, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.Continuation,
        Equivalence.EquivalenceSource, ThrowingFunction, io.reactivex.rxjava3.functions.Consumer,
        ThrowingSupplier, androidx.activity.result.ActivityResultCallback, io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.core.CompletableOnSubscribe, Observer {
    /**
     * Picks the branch in the switching callbacks; a value no case names falls to that switch's
     * default branch.
     */
    public final int type;
    /**
     * Cast separately in each callback, so its runtime class must match the branch the type and
     * interface select.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Moves the welcome flow on with launchNext whatever Boolean the result carries.
     */
    @Override
    public final void onActivityResult(Object obj) {
        WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
        Boolean granted = (Boolean) obj;
        Logger logger = WelcomeActivity.LOG;
        welcomeActivity.launchNext();
    }

    /**
     * Type 6 opens a URI from the detail screen, 7 updates the video screen's intent, 11 and 12
     * react to load errors, and every other value sets the media controller buttons from a
     * PlayState.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 6:
                HeyaBirthplaceDalrenoActivity heyaBirthplaceDalrenoActivity = (HeyaBirthplaceDalrenoActivity) this.target;
                URI uri = (URI) obj;
                String heyaTag = HeyaBirthplaceDalrenoActivity.fragmentTag;
                UrlRequester.open(heyaBirthplaceDalrenoActivity, uri);
                return;
            case 7:
                Activity destroyed = (VideoActivity) this.target;
                ActivityResultEvent event = (ActivityResultEvent) obj;
                String videoTag = VideoActivity.fragmentTag;
                // putExtra changes the current intent and returns it, so later reads of getIntent
                // find the notification key set to false.
                destroyed.setIntent(destroyed.getIntent().putExtra(NotificationKeys.FROM_NOTIFICATION_KEY, false));
                return;
            case 11:
                // A failed list load hides the list's container (progressVisibility, as the
                // binding applies it); the error consumer then shows the error view.
                ((ListPresenter) this.target).progressVisibility.set(8);
                return;
            case 12:
                FavoriteList favoriteList = (FavoriteList) this.target;
                Throwable error = (Throwable) obj;
                // On a load error the loading indicator's visibility field becomes 0, the value of
                // View.VISIBLE.
                favoriteList.loadingVisibility.set(0);
                return;
            default:
                // Every type other than 6, 7, 11 and 12 lands here, so the target must be a
                // MediaControllerViewModel and the value a PlayState.
                MediaControllerViewModel mediaControllerViewModel = (MediaControllerViewModel) this.target;
                PlayState state = (PlayState) obj;
                PlayState play_state = PlayState.COMPLETED;
                MediaControllerView mediaControllerView = mediaControllerViewModel.mediaController;
                // COMPLETED shows only the repeat button (0 is View.VISIBLE, 8 is View.GONE) and
                // also hides the controls.
                if (state == play_state) {
                    mediaControllerView.playButton.setVisibility(8);
                    mediaControllerView.pauseButton.setVisibility(8);
                    mediaControllerView.repeatButton.setVisibility(0);
                    mediaControllerViewModel.hideControls();
                } else if (state == PlayState.PLAYING || state == PlayState.READY) {
                    mediaControllerView.playButton.setVisibility(8);
                    mediaControllerView.pauseButton.setVisibility(0);
                    mediaControllerView.repeatButton.setVisibility(8);
                } else {
                    mediaControllerView.playButton.setVisibility(0);
                    mediaControllerView.pauseButton.setVisibility(8);
                    mediaControllerView.repeatButton.setVisibility(8);
                }
                return;
        }
    }

    /**
     * Type 1 records dropped events from a cursor, 5 hands the value to a Kotlin function, 15
     * starts loading and yields a Completable, and every other type builds a User from an
     * AccessToken.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1:
                EventStore eventStore = (EventStore) this.target;
                Cursor fullRecords = (Cursor) obj;
                app.encoding.Encoding encoding = EventStore.DEFAULT_ENCODING;
                eventStore.getClass();
                // Reads to the cursor's end; each row's int in column 0 and string in column 1 go
                // to recordLogEventDropped with reason MESSAGE_TOO_OLD.
                while (fullRecords.moveToNext()) {
                    int anInt = fullRecords.getInt(0);
                    String secondColumn = fullRecords.getString(1);
                    eventStore.recordLogEventDropped(anInt, app.metrics.EventDrop.Reason.MESSAGE_TOO_OLD, secondColumn);
                }
                return null;
            case 5:
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The result is cast to SingleSource, so a function returning anything else fails
                // here with ClassCastException.
                return (io.reactivex.rxjava3.core.SingleSource) function.invoke(obj);
            case 15:
                ContentLoader contentLoader = (ContentLoader) this.target;
                String value = (String) obj;
                Logger videoLog = VideoPlaybackFragment.LOG;
                contentLoader.startLoading();
                // Loading starts in both cases. An empty string maps to io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE, and any
                // non-empty string maps to an advertisement preparation error.
                if (!value.isEmpty()) {
                    return new io.reactivex.rxjava3.internal.operators.completable.CompletableError(SumoExceptionConstants.ADVERTISEMENT_PREPARATION_ERROR.toSumoException(null));
                }
                return io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE;
            default:
                Logger appLog = AppLog.LOG;
                // The target must be a DateTime; the User gets false as its first argument plus
                // the token's user id and token string.
                return new User(false, (DateTime) this.target, ((AccessToken) obj).getUserId(), ((AccessToken) obj).getAccessToken());

        }
    }

    /**
     * Ends the verification event bus: a BillingState.Ready completes it, and any other state,
     * null included, errors it with BILLING_UNAVAILABLE.
     */
    @Override
    public final void onChanged(Object obj) {
        TanimachiVerificationImpl tanimachiVerificationImpl = (TanimachiVerificationImpl) this.target;
        BillingState billingState = (BillingState) obj;
        Logger logger = TanimachiVerificationImpl.LOG;
        tanimachiVerificationImpl.getClass();
        if (billingState instanceof BillingState.Ready) {
            tanimachiVerificationImpl.eventBus.onComplete();
            return;
        } else {
            tanimachiVerificationImpl.eventBus.onError(SumoExceptionConstants.BILLING_UNAVAILABLE.toSumoException(null));
            return;
        }
    }

    /**
     * Turns committed keyboard content into a ClipData payload for the view. Returns true only
     * when performReceiveContent returns null.
     */
    public final boolean handleCommit(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        View view = (View) this.target;
        int i = Build.VERSION.SDK_INT;
        // Flag 1 asks for a read permission grant on the content URI.
        if (i >= 25 && (flags & 1) != 0) {
            // If the permission request throws, the commit counts as unhandled and
            // ContentInputConnection passes it to the wrapped connection.
            try {
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            InputContentInfo contentInfo = (InputContentInfo) inputContentInfoCompat.impl.getInputContentInfo();
            // The caller's bundle is copied rather than changed before the platform
            // InputContentInfo is added; a null bundle becomes a fresh one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        // Below API 25 or without flag 1 no permission is requested and the extras stay exactly as
        // passed, possibly null.
        InputContentInfoCompat.InfoImpl infoImpl = inputContentInfoCompat.impl;
        ClipData clipData = new ClipData(infoImpl.getDescription(), new ClipData.Item(infoImpl.getContentUri()));
        // Built with the clip and source value 2 (keyboard).
        androidx.core.view.ContentInfoCompat.Builder builder = new androidx.core.view.ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(infoImpl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part of the content the view did not take, so null
        // means the view took all of it.
        return androidx.core.view.ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The target must be a RemoteConfigManager and the task result a Boolean.
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
    }

    /**
     * Two lookups run first, then the named preferences file may be wiped, and finally a user
     * Single is chosen and subscribed with consumers that hold the emitter.
     */
    @Override
    public final void subscribe(io.reactivex.rxjava3.core.CompletableEmitter callback) {
        CreateUserTask createUserTask = (CreateUserTask) this.target;
        int i = CreateUserTask.DEFAULT_CODE;
        createUserTask.getClass();
        Context context = createUserTask.context;
        UserRestorer userRestorer = new UserRestorer(context);
        Logger logger = AppLog.LOG;
        ((app.dispatch.Outcome) ThunkFactory.wrap(new Binder2(context, 22)).get()).toMaybe().map(new MultiCaseMapper(16)).ifPresent(new ViewActionConsumer(userRestorer, 9));
        ((app.dispatch.Outcome) ThunkFactory.wrap(new ActionDispatcher(context, 23)).get()).toMaybe().ifPresent(new ActivityCallbackConsumer(createUserTask, 5));
        // The shared preferences file is cleared only when the filtered key list is a Observable.Cons.
        Observable keys = Observable.of(new String[]{"jp.lanvavex.sumo.AccessToken", "jp.lanvavex.sumo.BillingInfo", "jp.lanvavex.sumo.views.fragments.EllaroMivibexAddPageFragment"});
        // Fails with NullPointerException when the task has no context, before the filter captures
        // it.
        Objects.requireNonNull(context);
        Observable selectedKeys = keys.filter(new DispatchFunction(context, 12));
        selectedKeys.getClass();
        if (selectedKeys instanceof Observable.Cons) {
            AppLog.LOG.getClass();
            SharedPreferences sharedPreferences = context.getSharedPreferences("jp.lanvavex.sumo", 0);
            com.google.gson.Gson parser = new com.google.gson.Gson();
            // Before the wipe, reads the tutorial info JSON; an absent entry reads as an empty
            // string, which Gson parses to null, so the check defaults to false and the
            // first-launch flag is not written.
            if (((Boolean) app.dispatch.Maybe.ofNullable((JsonObject) parser.fromJson(sharedPreferences.getString("TopTutorialShownInfo", ""), JsonObject.class)).map(new ValueProvider(2)).map(new ActionFunction(2)).orElse(Boolean.FALSE)).booleanValue()) {
                Logger portalLog = PortalActivity.LOG;
                // This goes to the default preferences file, a different file from the one cleared
                // next, so the flag outlives the wipe.
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PortalActivity.FIRST_LAUNCH_CHECK_KEY, true).apply();
            }
            // commit() writes synchronously, so the named file is already cleared when the user
            // lookup below runs.
            context.getSharedPreferences("jp.lanvavex.sumo", 0).edit().clear().commit();
        }
        app.dispatch.Maybe storedUser = new UserRestorer.UserStore(context).load();
        AppLog.LOG.getClass();
        io.reactivex.rxjava3.core.Single accountSource = AccountLoader.load(context);
        SwitchCallback switchCallback = new SwitchCallback(context, 16);
        // Built eagerly but subscribed only when no stored user is found.
        Object fallback = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap(accountSource, switchCallback);
        MultiCaseMapper multiCaseMapper = new MultiCaseMapper(26);
        storedUser.getClass();
        // When storedUser is a app.dispatch.Maybe.Some, its p() value goes through MultiCaseMapper(26).
        // Otherwise the io.reactivex.rxjava3.internal.operators.single.SingleFlatMap built from the account source is used.
        io.reactivex.rxjava3.core.Single subscription = (io.reactivex.rxjava3.core.Single) (storedUser instanceof app.dispatch.Maybe.Some ? multiCaseMapper.apply(storedUser.get()) : fallback);
        UserRegistrationCallback userRegistrationCallback = new UserRegistrationCallback(userRestorer, callback);
        CallbackTask callbackTask = new CallbackTask(3, createUserTask, callback);
        subscription.getClass();
        // Success goes to UserRegistrationCallback and errors to CallbackTask, both holding the
        // emitter, so the Completable ends only through these two.
        subscription.subscribe(new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(userRegistrationCallback, callbackTask));
    }


    @Override
    public final UnaryFunction equal(Object obj) {
        return p_2.a(this, obj);
    }

    /**
     * Type 8 parses the target string as an int, so "42" gives 42 and "4a" throws
     * NumberFormatException; every other type runs the OkHttp Call synchronously.
     */
    @Override
    public final Object get() {
        try {
            switch (this.type) {
                case 8:
                    String str = (String) this.target;
                    String videoTag = VideoActivity.fragmentTag;
                    return Integer.parseInt(str);
                default:
                    Call call = (Call) this.target;
                    return call.execute();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Type 10 marks on the host activity that verification is done and need not launch again;
     * every other type hides the list presenter's progress.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 10:
                LifecycleActivity activity = ((PrivacyConsentTask) this.target).host;
                TanimachiVerificationLauncher.setShouldAppLaunchVerification(activity, false);
                TanimachiVerificationLauncher.setAlreadyVerified(activity, true);
                return;
            default:
                ((ListPresenter) this.target).progressVisibility.set(8);
                return;
        }
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        v7.d_2 remoteConfig = (v7.d_2) this.target;
        remoteConfig.getClass();
        // A failed task resolves to false instead of rethrowing its exception.
        if (task.isSuccessful()) {
            w7.d_2 cache = remoteConfig.c;
            synchronized (cache) {
                cache.c = com.google.android.gms.tasks.Tasks.forResult(null);
            }
            cache.b.a();
            // A successful task with a null result skips the experiment update but still resolves
            // true.
            if (task.getResult() != null) {
                JSONArray jSONArray = ((w7.e_2) task.getResult()).d;
                h6.c_2 experiments = remoteConfig.a;
                if (experiments != null) {
                    // Parse and update failures are swallowed, so they never turn a successful
                    // task into false.
                    try {
                        experiments.c(v7.d_2.c(jSONArray));
                    } catch (JSONException | h6.a_2 unused) {
                    }
                }
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public final boolean equal(Object left, Object right) {
        // The target supplies the element comparison; this method only walks both lists in step.
        Equivalence.EquivalenceStrategy equivalenceStrategy = (Equivalence.EquivalenceStrategy) this.target;
        Observable forwardList = (Observable) left;
        Observable forwardList2 = (Observable) right;
        Equivalence<Character> charEquivalence = Equivalence.charEquivalence;
        // Compares pairwise with equivalenceStrategy. Returns true only if every pair matches and
        // both lists end as Observable.Empty together. For example, [a,b] against [a,b,c] gives false, and
        // a null argument gives false.
        while (true) {
            if (!(forwardList instanceof Observable.Cons)) {
                break;
            }
            if (!(forwardList2 instanceof Observable.Cons)) {
                break;
            } else if (equivalenceStrategy.equal(forwardList.head(), forwardList2.head())) {
                forwardList = forwardList.tail();
                forwardList2 = forwardList2.tail();
            } else {
                return false;
            }
        }
        if ((forwardList instanceof Observable.Empty) && (forwardList2 instanceof Observable.Empty)) {
            return true;
        }
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables pass without a throws clause;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
