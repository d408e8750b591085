/*
 * Serves many UI, billing, playback and messaging callbacks through one class, and each interface
 * method casts target to the type its caller captured. accept, onComplete and run branch on mode,
 * and the other methods ignore it. Most branches set observable visibility values, show dialogs or
 * open screens. Others drive the media player and its play-state stream, save a checked user and
 * set the analytics user ID, cancel a scheduled future, or complete an FCM token emitter. A target
 * or value of an unexpected type throws ClassCastException.
 */
package app.billing;

import app.billing.client.BillingStatus;

import app.functions.UnaryFunction;

import app.dispatch.Doc;

import io.reactivex.rxjava3.disposables.Disposable;
import di.e_2;
import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.z_2;
import androidx.drawerlayout.widget.DrawerLayout;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import app.callbacks.ActivityResultEvent;
import app.callbacks2.ActivityClickListener;
import app.dialogs.ErrorDialogFragment;
import dispatch.ValueFunction;
import app.dispatch.Maybe;
import app.favorite.FavoriteItem;
import app.favorite.FavoriteList;
import app.fragments.VoteFragment;
import app.functions.Equivalence;
import app.functions.SingleArgFunction;
import app.functions.Unit;
import app.bravera.EllaroBaseFragment;
import app.lifecycle.ActivityStackLimiter;
import io.reactivex.rxjava3.core.SingleEmitter;
import app.eventstore.EventStore;
import app.playback.PlayState;
import app.playback.VideoPlayer;
import app.playback.VideoPlayerImpl;
import app.purchase.PurchaseState;
import app.registration.ListViewModel;
import app.mivibex.MivibexViewModel;
import app.sync.SynchronizationGuard;
import app.tracking.AnalyticsTracker;
import app.ui.fragment.SwitchConsumer;
import app.ui2.ConfirmDialogs;
import app.ui2.EventConsumer;
import app.prinoro.UserRestorer;
import app.util.function.PairConsumer;
import app.util.function.ValueConsumer;
import app.util.function.ThrowingSupplier;
import util.function.ThrowingFunction;
import verification.TanimachiVerificationLauncher;
import routing.UrlRequester;

import java.net.URI;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.TicketActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.FcmRegistrationTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTaskHolder;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiCheckTask;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

import org.slf4j.Logger;

/**
 * Shared callback implementation; {@code mode} selects the behaviour and {@code target} is the captured object.
 */
public final class TaskDispatcher
        implements SynchronizationGuard.CriticalSection, OnCompleteListener, Equivalence.EquivalenceSource, androidx.lifecycle.Observer,
        PairConsumer, Consumer, ThrowingSupplier, Action, ThrowingFunction {

    /**
     * Chooses the branch inside accept, onComplete and run. In accept, any mode without its own
     * case, including unlisted values, goes to the support-desk error branch.
     */
    public final int mode;
    /**
     * The captured object; its real type depends on the method and mode in use, and each branch
     * casts it without a check.
     */
    public final Object target;

    public TaskDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Sets the toolbar's navigation click to an ActivityClickListener built on the captured
     * TicketActivity with code 0.
     */
    @Override
    public final void accept2(Object ticketActivity, Object toolbar) {
        TicketActivity activity = (TicketActivity) target;
        LifecycleActivity ticketActivity2 = (LifecycleActivity) ticketActivity;
        Toolbar toolbar2 = (Toolbar) toolbar;
        final String fragmentTag = TicketActivity.fragmentTag;
        activity.getClass();
        toolbar2.setNavigationOnClickListener(new ActivityClickListener(activity, 0));
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            // Any activity result event closes all drawers of the captured layout.
            case 6: {
                DrawerLayout layout = (DrawerLayout) target;
                ActivityResultEvent event = (ActivityResultEvent) object;
                Logger logger = PortalActivity.LOG;
                layout.closeDrawers();
                break;
            }
            // Opens the received URI through UrlRequester from the fragment's activity;
            // requireActivity throws IllegalStateException if the fragment is not attached.
            case 19: {
                final URI uriArg = (URI) object;
                LifecycleFragment fragment3 = (LifecycleFragment) target;
                UrlRequester.open(fragment3.requireActivity(), uriArg);
                break;
            }
            // Forwards the emitted player to the captured consumer.
            case 16: {
                final VideoPlayer player = (VideoPlayer) object;
                ValueConsumer consumer = (ValueConsumer) target;
                consumer.accept(player);
                break;
            }
            case 15: {
                EllaroMivibexResponse response2 = (EllaroMivibexResponse) object;
                MivibexViewModel model = (MivibexViewModel) target;
                // The response has arrived, so the progress indicator is removed.
                model.progressVisibility.set(View.GONE);
                break;
            }
            // The user returned by the pre-check is logged and then saved through a UserStore
            // built on the restorer's context. Its user ID, formatted with %d, becomes the
            // Firebase Analytics user ID, so an ID of 42 is set as "42".
            case 14: {
                final User user = (User) object;
                TanimachiCheckTask checkTask = (TanimachiCheckTask) target;
                Logger logger = TanimachiCheckTask.LOG2;
                checkTask.getClass();
                TanimachiCheckTask.LOG2.info("precheck use info {}", user);
                UserRestorer restorer = checkTask.userLoader;
                restorer.getClass();
                new UserRestorer.UserStore(restorer.context).save(user);
                final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                String formattedUserId = String.format("%d", user.getUrushiUserId());
                tracker.getClass();
                AnalyticsTracker.log.getClass();
                tracker.firebaseAnalytics.setUserId(formattedUserId);
                break;
            }
            // On an error, the list model's repository is cast to the base fragment. If that
            // fragment has a view, a SwitchConsumer with code 5 runs on it; with no view, nothing
            // happens.
            case 8: {
                final Throwable throwable1 = (Throwable) object;
                ListViewModel model2 = (ListViewModel) target;
                EllaroBaseFragment baseFragment = (EllaroBaseFragment) model2.repository;
                Maybe.of(baseFragment.getView()).ifPresent(new SwitchConsumer(baseFragment, 5));
                break;
            }
            case 11:
                // The register list's load starts: its error view is hidden until a failure.
                ((FavoriteList) target).loadingVisibility.set(View.GONE);
                break;
            case 10: {
                final Disposable disposable = (Disposable) object;
                FavoriteItem item1 = (FavoriteItem) target;
                // 8 and 0 are View.GONE and View.VISIBLE: while the request runs, the button is
                // removed and the progress indicator shown.
                item1.buttonVisibility.set(8);
                item1.progressVisibility.set(0);
                break;
            }
            // The emitted Integer becomes the captured view's visibility; a null value throws on
            // unboxing.
            case 17: {
                ((View) target).setVisibility(((Integer) object).intValue());
                break;
            }
            // When playback starts, PREPLAY is emitted before start and PLAYING after it, so
            // observers of playStates see both in that order.
            case 18: {
                final PlayState state2 = (PlayState) object;
                VideoPlayerImpl player2 = (VideoPlayerImpl) target;
                Logger logger2 = VideoPlayerImpl.logger;
                player2.getClass();
                int ordinal = state2.ordinal();
                MediaPlayer mediaPlayer = player2.mediaPlayer;
                // States 1 and 4 start playback directly, state 5 rewinds first, all others are ignored.
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 5) {
                        return;
                    }
                    mediaPlayer.seekTo(0);
                }
                PlayState preplay = PlayState.PREPLAY;
                BehaviorSubject<PlayState> playStates = player2.playStates;
                playStates.onNext(preplay);
                VideoPlayerImpl.logger.getClass();
                mediaPlayer.start();
                // On API 23 and above, where PlaybackParams exists, the current parameters are
                // read, passed with playbackSpeed to z_2.m and written back after start. On older
                // releases they are left as they are.
                if (Build.VERSION.SDK_INT >= 23) {
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    z_2.m(params, player2.playbackSpeed);
                    mediaPlayer.setPlaybackParams(params);
                }
                playStates.onNext(PlayState.PLAYING);
                break;
            }
            // Any other mode treats the value as a failed inquiry send. It shows an error dialog
            // with the send-inquiry message and the unknown-error code in the fragment's child
            // fragment manager.
            default: {
                final Throwable throwable = (Throwable) object;
                SupportDeskInquiryFragment fragment = (SupportDeskInquiryFragment) target;
                Logger logger = SupportDeskInquiryFragment.LOG;
                fragment.getClass();
                ErrorDialogFragment.newInstance(jp.lanvavex.sumo.R.string.mobile_error_send_inquiry,
                        SumoExceptionConstants.UNKNOWN_ERROR).show(fragment.getChildFragmentManager(), null);
                break;
            }
        }
    }

    /**
     * Ignores the Unit value and looks up the vote fragment by its tag in the parent fragment
     * manager. The result is null when no fragment with that tag is added.
     */
    @Override
    public final Object apply(Object object) {
        final Unit arg = (Unit) object;
        VoteFragment fragment1 = (VoteFragment) target;
        Logger logger1 = VoteFragment.LOG;
        return fragment1.getParentFragmentManager().findFragmentByTag(VoteFragment.VOTE_FRAGMENT_TAG);
    }

    /**
     * Reacts to purchase states for the captured activity. Purchased sets the
     * should-launch-verification flag, passes the fixed monthly membership ID through
     * SingleArgFunction(15) to EventConsumer(1), and shows the confirm dialog. Failed may set the
     * same flag, depending on its response code, and other states change nothing here.
     */
    @Override
    public final void onChanged(Object object) {
        final PurchaseState state3 = (PurchaseState) object;
        final TanimachiActivity activity4 = (TanimachiActivity) target;
        Logger logger5 = TanimachiActivity.logger;
        activity4.getClass();
        if (state3 instanceof PurchaseState.Pending) {
            TanimachiActivity.logger.getClass();
        }
        if (state3 instanceof PurchaseState.Purchased) {
            TanimachiVerificationLauncher.setShouldAppLaunchVerification(activity4, true);
            final e_2 launchTaskHolder1 = LaunchTaskHolder.shared;
            Maybe.of("jp.lanvavex.sumo.monthly_membership_000")
                    .or(new ValueFunction("jp.lanvavex.sumo.monthly_membership_000", 0))
                    .map(new SingleArgFunction(15)).ifPresent(new EventConsumer(1));
            activity4.stateHolder.getClass();
            ConfirmDialogs.showConfirmDialog(activity4);
        } else if (state3 instanceof PurchaseState.Failed) {
            // The failure payload must be a BillingStatus; any other type throws
            // ClassCastException here.
            int responseCode = ((BillingStatus) ((PurchaseState.Failed) state3).error.payload).responseCode;
            // Only response code 7 sets the verification flag; every other code, 1 included,
            // leaves it unchanged.
            if (responseCode != 1 && responseCode == 7) {
                TanimachiVerificationLauncher.setShouldAppLaunchVerification(activity4, true);
            }
        }
    }

    @Override
    public final UnaryFunction equal(Object object) {
        return androidx.recyclerview.widget.p_2.a(this, object);
    }

    /**
     * Resets the client metrics in the captured service's metrics store; the guarded work returns
     * null as it has no result.
     */
    @Override
    public final Object execute() {
        UploadService handler = (UploadService) target;
        EventStore service1 = handler.metricsStore;
        service1.resetClientMetrics();
        return null;
    }

    /**
     * Returns the last element of the exempt activity list. An empty list gives index -1, which
     * throws IndexOutOfBoundsException.
     */
    @Override
    public final Object get() {
        final ActivityStackLimiter limiter = (ActivityStackLimiter) target;
        CopyOnWriteArrayList activities = limiter.exemptActivities;
        return (Activity) activities.get(activities.size() - 1);
    }

    /**
     * Mode 2 cancels the captured scheduled future without interrupting it once the task
     * completes, whatever its outcome.
     */
    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 2: {
                ((ScheduledFuture) target).cancel(false);
                break;
            }
            // Any other mode completes an FCM token emitter. A failed task sends its exception as
            // the error, and a successful one passes the token through Maybe to a SwitchConsumer
            // with code 7 bound to the emitter.
            default: {
                SingleEmitter fcmTask = (SingleEmitter) target;
                Logger logger5 = FcmRegistrationTask.LOG4;
                if (!task.isSuccessful()) {
                    fcmTask.onError(task.getException());
                    break;
                }
                String token2 = (String) task.getResult();
                Maybe.of(token2).ifPresent(new SwitchConsumer(fcmTask, 7));
                break;
            }
        }
    }

    /**
     * Mode 9 shows the list content and hides loading, since 0 is View.VISIBLE and 8 is View.GONE.
     * Any other mode only hides the content.
     */
    @Override
    public final void run() {
        switch (mode) {
            case 9: {
                FavoriteList own = (FavoriteList) target;
                own.contentVisibility.set(0);
                own.loadingVisibility.set(8);
                break;
            }
            default: {
                FavoriteList own7 = (FavoriteList) target;
                own7.contentVisibility.set(8);
                break;
            }
        }
    }

    /**
     * Compares two Doc chains, using the captured strategy on each pair of heads, and returns
     * false at the first mismatch. For example, [a, b] against [a, b] takes two Cons steps, ends
     * with Nil on both sides and returns true. [a] against [a, b] stops with Nil on one side and
     * Cons on the other and returns false. A Doc that is neither Cons nor Nil also ends in false.
     */
    @Override
    public final boolean equal(Object object, Object object2) {
        final Equivalence.EquivalenceStrategy source2 = (Equivalence.EquivalenceStrategy) target;
        Doc left3 = (Doc) object;
        Doc right2 = (Doc) object2;
        Equivalence<Character> charEquivalence = Equivalence.charEquivalence;
        // Compare both chains element by element; they are equal only if both end at the same length.
        while (true) {
            // A null Doc on either side throws NullPointerException at these getClass calls.
            left3.getClass();
            if (!(left3 instanceof Doc.Cons)) {
                break;
            }
            right2.getClass();
            if (!(right2 instanceof Doc.Cons)) {
                break;
            }
            if (!source2.equal(left3.head(), right2.head())) {
                return false;
            }
            left3 = (Doc) left3.tail().get();
            right2 = (Doc) right2.tail().get();
        }
        if (left3 instanceof Doc.Nil) {
            right2.getClass();
            if (right2 instanceof Doc.Nil) {
                return true;
            }
        }
        return false;
    }
}
