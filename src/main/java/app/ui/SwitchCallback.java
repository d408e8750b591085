/*
 * One class implements many callback interfaces, and caseId with the untyped target decides what
 * each call does. Callers must pair a caseId with a target of the type its branch casts to, or a
 * ClassCastException follows. accept covers ad teardown, list and favorites updates, error logging
 * and playback diagnostics. apply covers limitation mapping, token authorization and
 * preparation-state reads, and run covers progress display, shortcut refresh and completing a
 * verification event bus. The remaining methods ignore caseId and read the target as a
 * TanimachiActivity, an Rx emitter, a TextView or a ResponseBody.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.util.List;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.feature.LimitationErrorMapper;
import jp.lanvavex.sumo.app.contents.launch.tasks.CreateAppShortcutsTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiCheckTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.auth.RequestToken;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;
import jp.lanvavex.sumo.infra.widget.mediacontroller.CheckableImageButton;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import app.auth.AuthMapper;
import app.callbacks.LifecycleFragment;
import app.callbacks2.ContentAction;
import app.content.ContentFragment;
import app.favorite.FavoriteItem;
import app.favorite.FavoriteList;
import app.functions.SwitchFunction2;
import app.items.ItemsState;
import app.registration.ListPresenter;

import app.playback.PreparationState;
import app.playback.VideoPlayer;
import app.playback.VideoPlayerImpl;
import app.portal.PortalActivityConsumer;
import app.mivibex.MivibexSelectionState;
import app.mivibex.MivibexViewModel;
import app.shortcut.ShortcutUpdater;
import app.stats.MivibexInfo;
import app.token.TokenTimeFunction;
import app.tracking.DiagnosticReporter;

// Shared callback whose behaviour is selected by caseId.
public final class SwitchCallback implements io.reactivex.rxjava3.functions.Consumer, app.util.function.PairConsumer, io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Action, com.google.android.gms.tasks.OnFailureListener, util.function.ThrowingBiFunction, app.functions.Thunk,
        CheckableImageButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in accept, apply and run; a value with no matching case falls into that
     * method's default branch.
     */
    public final int caseId;
    /**
     * Untyped context object; its expected class depends on which method is called and with which
     * caseId.
     */
    public final Object target;

    public SwitchCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void accept2(Object o1, Object o2) {
        // Only the second argument is read: the toolbar's navigation click is wired to
        // NavigationClickListener(activity, 1).
        TanimachiActivity activity = (TanimachiActivity) target;
        Toolbar toolbar = (Toolbar) o2;
        toolbar.setNavigationOnClickListener(new NavigationClickListener(activity, 1));
    }

    @Override
    public final void accept(Object o1) {
        switch (caseId) {
            // Case 0 empties the ad view before destroying it. AdVisibilityConsumer subscribes
            // this case to filtered lifecycle events.
            case 0: {
                AdView adView = (AdView) target;
                adView.removeAllViews();
                adView.destroy();
                return;
            }
            case 2: {
                PortalActivity activity = (PortalActivity) target;
                ((app.dispatch.Maybe) o1).ifPresent(new PortalActivityConsumer(activity, 1));
                return;
            }
            // Case 4 sets progressVisibility to 0, the value of View.VISIBLE.
            case 4:
                ((ListPresenter) target).progressVisibility.set(0);
                return;
            case 6: {
                FavoriteList favoriteList = (FavoriteList) target;
                // The value is a nested pair: first the item list, then a pair of the selected
                // index and the selected items. For example, (items, (2, chosen)) emits items,
                // then (2, chosen), then ItemsState(chosen, items, 2), in that order.
                Pair pair = (Pair) o1;
                List first = (List) pair.first;
                Pair second = (Pair) pair.second;
                favoriteList.items.onNext(first);
                favoriteList.selection.onNext(second);
                int index = (Integer) second.first;
                List selectedItems = (List) second.second;
                favoriteList.selected.onNext(new ItemsState<>(selectedItems, first, index));
                return;
            }
            case 7: {
                ContentFragment fragment = (ContentFragment) target;
                ((app.dispatch.Maybe) o1).ifPresent(new ContentAction(fragment, 6));
                return;
            }
            case 10: {
                // A failed tanimachi check is logged here; the error still ends the launch task.
                jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiCheckTask.LOG2.warn("tanimachi check failed", (Throwable) o1);
                return;
            }
            case 11: {
                // Case 11 turns a response into MivibexInfo entries, stores the last one in
                // results (or none for an empty list), then emits the list mapped by
                // SwitchFunction2(23) and the response's limit on idSubject.
                MivibexViewModel viewModel = (MivibexViewModel) target;
                EllaroMivibexResponse response = (EllaroMivibexResponse) o1;
                app.dispatch.Observable infos = app.dispatch.Observable.from(MivibexInfo.fromResponse(response));
                int limit = response.getLimit();
                MivibexSelectionState state = viewModel.selectionState;
                app.dispatch.Maybe last;
                // Example: for entries [a, b, c], item starts at a, then the loop moves to b and c
                // until rest is no longer Cons, so last holds c.
                if (!(infos instanceof app.dispatch.Observable.Empty)) {
                    // walk to the last element of the list
                    Object item = infos.head();
                    app.dispatch.Observable rest = infos.tail();
                    while (rest instanceof app.dispatch.Observable.Cons) {
                        item = rest.head();
                        rest = rest.tail();
                    }
                    last = new app.dispatch.Maybe.Some<>((MivibexInfo) item);
                } else {
                    last = app.dispatch.Maybe.none();
                }
                // lastMivibex is assigned before selectionSubject and index emit.
                state.results = last;
                state.selectionSubject.onNext(infos.map(new SwitchFunction2(23)));
                state.idSubject.onNext(limit);
                return;
            }
            case 12: {
                // Case 12 serves two target types: a FavoriteList only has its two visibilities
                // changed, and any other target must be a VideoPlaybackFragment.
                if (target instanceof FavoriteList) {
                    // The register list failed to load: the error view with its retry replaces the list.
                    ((FavoriteList) target).contentVisibility.set(android.view.View.GONE);
                    ((FavoriteList) target).loadingVisibility.set(android.view.View.VISIBLE);
                    return;
                }
                LifecycleFragment fragment = (VideoPlaybackFragment) target;
                app.dispatch.Maybe none = app.dispatch.Maybe.none();
                // The boolean is delivered under the orientation-changed callback id, with
                // Maybe.none() as the first argument.
                boolean orientationChanged = (Boolean) o1;
                fragment.activityResultHelper.deliverResult(none, R.id.video_fragment_orientation_changed_callback, orientationChanged);
                return;
            }
            // Case 14 forwards the boolean into the target BehaviorSubject, which replays it to
            // later subscribers.
            case 14:
                ((io.reactivex.rxjava3.subjects.BehaviorSubject) target).onNext((Boolean) o1);
                return;
            // Any caseId without its own branch here treats the target as a VideoPlayerImpl and
            // sends a diagnostic report naming its uri.
            default: {
                VideoPlayerImpl player = (VideoPlayerImpl) target;
                DiagnosticReporter.sendDiagnosticReport("Playback Failed to Start", "Uri: " + player.uri, "VideoPlayer");
                return;
            }
        }
    }

    @Override
    public final Object apply(Object o1) {
        switch (caseId) {
            // Case 3 maps the response's playable limitation through a LimitationErrorMapper bound
            // to the fragment.
            case 3: {
                FeatureVideoFragment fragment = (FeatureVideoFragment) target;
                FeatureVideoInfoResponse response = (FeatureVideoInfoResponse) o1;
                return response.getPlayableLimitation().map(new LimitationErrorMapper(fragment));
            }
            // Case 16 builds a token Single. It authorizes a request token for the given time and
            // recovers errors through AuthMapper(17). It caches the outcome so the request runs
            // once however many subscribe, subscribes on the single-thread scheduler, and finally
            // maps the result together with the time through TokenTimeFunction.
            case 16: {
                Context context = (Context) target;
                DateTime time = (DateTime) o1;
                io.reactivex.rxjava3.core.Single tokenRequest = ((SumoApplication) context.getApplicationContext()).component
                        .authorize(RequestToken.newInstance(time));
                io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.single();
                io.reactivex.rxjava3.core.Single mapped = new io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(tokenRequest, new AuthMapper(17));
                io.reactivex.rxjava3.core.Single subscribed = new io.reactivex.rxjava3.internal.operators.single.SingleCache(mapped).subscribeOn(scheduler);
                return new io.reactivex.rxjava3.internal.operators.single.SingleMap(subscribed, new TokenTimeFunction(time, 16));
            }
            // Any other caseId reads the target as a VideoPlayer and takes only the first
            // preparation state it reports.
            default: {
                VideoPlayer player = (VideoPlayer) target;
                return player.observePreparationState().take(1L);
            }
        }
    }

    @Override
    public final void onCheckedChanged(boolean z) {
        io.reactivex.rxjava3.core.ObservableEmitter emitter = (io.reactivex.rxjava3.core.ObservableEmitter) (io.reactivex.rxjava3.core.ObservableEmitter) target;
        // A value is pushed only while the emitter is still live, so a change after disposal is
        // dropped.
        Boolean checked = z;
        if (checked == null) {
            emitter.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        } else if (!emitter.isDisposed()) {
            emitter.onNext(checked);
        }
    }

    @Override
    public final Object apply(Object o1, Object o2) {
        TextView textView = (TextView) target;
        PreparationState preparationState = (PreparationState) o1;
        // True only when preparation is UNPREPARED and s9.f_2.c.a returns false for the view's
        // text; the second argument is not read.
        return preparationState == PreparationState.UNPREPARED && !(Boolean) s9.f_2.c.a(textView.getText().toString());
    }

    @Override
    public final void run() {
        switch (caseId) {
            // Case 5 sets buttonVisibility to 8 (View.GONE) and progressVisibility to 0
            // (View.VISIBLE), hiding the button and showing the progress view.
            case 5: {
                FavoriteItem item = (FavoriteItem) target;
                item.buttonVisibility.set(8);
                item.progressVisibility.set(0);
                return;
            }
            case 8: {
                CreateAppShortcutsTask task = (CreateAppShortcutsTask) target;
                // Dynamic shortcuts need API level 25, so on older devices this case does nothing.
                if (Build.VERSION.SDK_INT >= 25) {
                    ShortcutUpdater.updateDynamicShortcuts(task.context);
                }
                return;
            }
            // Any other caseId completes the event bus of the task's verification, which must be a
            // TanimachiVerificationImpl.
            default:
                ((TanimachiVerificationImpl) ((TanimachiCheckTask) target).verification).eventBus.onComplete();
                return;
        }
    }

    @Override
    public final Object f() {
        try {
            // Any Throwable from reading the body, checked or not, is rethrown unchanged through
            // sneakyThrow, which never returns normally.
            return ((ResponseBody) target).string();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A Play services task failure becomes an error on the target SingleEmitter.
     */
    @Override
    public final void onFailure(Exception exception) {
        ((io.reactivex.rxjava3.core.SingleEmitter) (io.reactivex.rxjava3.core.SingleEmitter) target).onError(exception);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable propagates
        // without being wrapped.
        throw (T) thrown;
    }
}
