/*
 * Bundles many unrelated callbacks in one class. Each instance holds a kind that picks the branch
 * and a target that the branch casts to the type it works on, such as a fragment, view model,
 * view, event store or config holder. The interface methods are entered by whatever registered the
 * instance: RxJava streams, Play services task chains, Equivalence comparisons or EventStore
 * database operations. Each switch sends unlisted kinds to its default branch. Several branches
 * start asynchronous work: the two-argument accept posts a form request and subscribes to its
 * result, then() chains two config cache reads, and run() refreshes list or loader state. The
 * apply branch for kind 12 hands a reference to the two-argument accept to the page bridge it
 * builds, which is how that posting path is reached.
 */
package app.eventstore;

import app.dispatch.IndexFunction;

import app.functions.Signal;
import io.reactivex.rxjava3.functions.BiConsumer;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Action;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;
import android.net.Uri;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URI;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import app.actionmode.QuabefenRecord;
import app.actions.LoaderAction;
import app.adapters.ConsumerAdapter;
import app.push.ActionDispatcher;
import app.dialogs.ErrorDialogFragment;

import app.callbacks.ActivityResultEvent;
import app.callbacks.FragmentCallbacks;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import configstore.ConfigContainer;
import app.ui3.DialogFactory;
import app.dispatch.Maybe;
import app.dispatch.Outcome;
import app.errors.MessageResolver;
import app.fragments.LocationPermissionFragment;
import app.fragments.PermissionDialogClickListener;
import app.fragments.VoteFragment;
import app.fragments.WebViewUpdateClickListener;
import app.functions.ActivityFunction;
import app.functions.CaseFunction;
import app.functions.Equivalence;
import app.functions.ErrorCodeCheck;
import app.functions.ExtractorFunction;
import app.functions.LoaderFunction;
import app.functions.SingleArgFunction;
import app.functions.SwitchFunction2;
import app.di.Singletons;
import app.functions.UnaryFunction;
import app.functions.Unit;
import app.bravera.EllaroBaseFragment;
import loading.ContentLoader;
import app.net.HttpCalls;
import app.net.HttpErrorException;
import app.net.RequestConfig;
import app.playback.VideoPlayerImpl;
import app.registration.ListViewModel;
import app.registration.MivibexViewModel;
import remoteconfig.RemoteConfig;
import app.requests.RequestFormat;
import app.suppliers.ResponseSupplier;
import app.ui.AdManager;
import app.util2.TimeFormatter;
import mediacontrol.MediaControllerViewModel;
import app.viewcompat.ViewPropertyHolder;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.contents.kantoseishin.geofence.GeoLocation;
import jp.lanvavex.sumo.app.contents.launch.tasks.NetworkCheckTask;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;
import jp.lanvavex.sumo.domain.auth.AuthRequestFactory;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import okhttp3.FormBody;
import okhttp3.Response;

import org.slf4j.Logger;

public final class ComposedActions implements EventStore.DatabaseOperation, SuccessContinuation, Equivalence.EquivalenceStrategy, Predicate, Action, Consumer, io.reactivex.rxjava3.core.CompletableOnSubscribe, Function, BiConsumer {

    /**
     * Chooses the branch in every interface method. A method called with a kind it does not list
     * runs its default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it needs, so a target that does not match the kind throws
     * ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Arguments come as (target, kind), the reverse of the field declaration order.
     */
    public ComposedActions(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object o, Object o1) {
        if (kind == 5) {
            // A tap on an article row of a column's list opens that article.
            app.column.ColumnDetailFragment fragment = (app.column.ColumnDetailFragment) this.target;
            Object item = o;
            // Only BacknoColumnItem and NewestColumnArticleItem rows carry an article. Any other
            // item yields null, and the tap does nothing.
            model.Article article = item instanceof app.column.BacknoColumnItem ? ((app.column.BacknoColumnItem) item).article
                    : item instanceof app.column.NewestColumnArticleItem ? ((app.column.NewestColumnArticleItem) item).article : null;
            if (article != null) {
                jp.lanvavex.sumo.app.activities.detail.ColumnArticleDetailActivity.start(fragment.requireContext(), fragment.viewModel.column, article);
            }
            return;
        }
        // Every kind other than 5 takes this path. o is the page URI and o1 its query string, and
        // the query is posted as a form on behalf of the VoteFragment target.
        LifecycleFragment fragment = (VoteFragment) this.target;
        URI uri = (URI) o;
        String query = (String) o1;
        Logger log = VoteFragment.LOG;
        fragment.getClass();
        VoteFragment.LOG.getClass();
        CaseFunction bodyFunction = new CaseFunction(16);
        SwitchFunction2 paramsFunction = new SwitchFunction2(22);
        FragmentCallbacks onSuccess = new FragmentCallbacks(fragment, 5);
        com.contentful.java.cda.rich.d_2 responseMapper = new com.contentful.java.cda.rich.d_2(13);
        RequestConfig config = AuthRequestFactory.create(fragment.requireHost(), uri);
        // Joins the URI and the query with '?', parses the result, passes it to paramsFunction for
        // a Map, and passes that map to bodyFunction for a form builder. For example, a URI ending
        // in /vote with query a=1 is parsed as /vote?a=1.
        FormBody body = ((FormBody.Builder) bodyFunction.apply((Map) paramsFunction.apply(Uri.parse(uri.toString() + "?" + query)))).build();
        Logger httpLog = HttpCalls.logger;
        Single call = HttpCalls.post(config, body, RequestFormat.FORM, false);
        ActionDispatcher mapper = new ActionDispatcher(responseMapper, 14);
        // The response is mapped before it reaches the consumers. The success consumer therefore
        // gets the mapped value, and an error thrown while mapping goes to the failure consumer
        // like a network error.
        Single single = new SingleMap<>(call, mapper);
        ConsumerAdapter successConsumer = new ConsumerAdapter(onSuccess, 13);
        FailureConsumer errorConsumer = new FailureConsumer(fragment, 12);
        // Subscribing starts the chain. The outcome comes back to the fragment through the two
        // consumers.
        single.subscribe(new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<>(successConsumer, errorConsumer));
    }

    @Override
    public final void accept(Object o) {
        int i = 1;
        switch (kind) {
            case 7: {
                androidx.recyclerview.widget.ItemTouchHelper helper = (androidx.recyclerview.widget.ItemTouchHelper) target;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) o;
                // Starts a drag only when drag directions are set and the holder belongs to this list
                helper.startDrag(viewHolder);
                return;
            }
            case 9: {
                MivibexViewModel viewModel = (MivibexViewModel) target;
                Object failure = o;
                // 8 and 0 are the Android GONE and VISIBLE values: the spinner is hidden and the
                // error view shown. The failure details are not inspected.
                viewModel.spinnerVisibility.set(8);
                viewModel.errorVisibility.set(0);
                return;
            }
            case 10: {
                io.reactivex.rxjava3.subjects.PublishSubject emitter = (io.reactivex.rxjava3.subjects.PublishSubject) target;
                // Forwards each signal into the subject, so its subscribers see the signals in the
                // order they arrive.
                emitter.onNext((Signal) o);
                return;

            } case 11: {
                LifecycleFragment fragment = (LocationPermissionFragment) target;
                Throwable error = (Throwable) o;
                Logger log = LocationPermissionFragment.LOG;
                // The fragment's host is cast to LifecycleActivity. The dialog builder and the
                // message lookup both use it as their context.
                LifecycleActivity lifecycleFragment = (LifecycleActivity) fragment.requireHost();
                WebViewUpdateClickListener viewUpdateListener = new WebViewUpdateClickListener(0, fragment);
                PermissionDialogClickListener permissionClickListener = new PermissionDialogClickListener(0, fragment);

                androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialogBuilder(lifecycleFragment);
                String message = lifecycleFragment.getString(R.string.android_dialog_message_by_geofence_failed);
                builder.setMessage(message);
                // The dialog cannot be dismissed without a choice, so the user must pick retry or
                // cancel. Each button runs its own listener with the fragment.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.all_retry, viewUpdateListener);
                builder.setNegativeButton(R.string.all_cancel, permissionClickListener);
                builder.create().show();
                return;
            } case 16: {
                View view = (View) target;
                UnaryFunction function = (UnaryFunction) o;
                Logger log = VideoPlaybackFragment.LOG;
                // Applies the emitted function to the stored view, so the stream decides how the
                // view changes.
                function.apply(view);
                return;
            } case 17: {
                VideoPlaybackFragment playbackFragment = (VideoPlaybackFragment) target;
                Boolean ready = (Boolean) o;
                Logger log = VideoPlaybackFragment.LOG;
                // The Boolean value is not inspected, so every emission calls initPlayer.
                playbackFragment.initPlayer();
                return;
            } case 18: {
                TextView textView = (TextView) target;
                Float seconds = (Float) o;
                Logger log = VideoPlaybackFragment.LOG;
                // Converts seconds to whole milliseconds before formatting, dropping fractions.
                // For example, 12.3456f becomes 12345 ms.
                textView.setText(TimeFormatter.formatLapTime((int) (seconds.floatValue() * 1000f), false));
                return;
            } case 20:
                Button button = (Button) target;
                Boolean enabled = (Boolean) o;
                // A null Boolean throws NullPointerException when unboxed.
                button.setEnabled(enabled);
                return;

            default: {
                SupportDeskInquiryFragment inquiryFragment = (SupportDeskInquiryFragment) target;
                Response response = (Response) o;
                Logger log = SupportDeskInquiryFragment.LOG;
                inquiryFragment.getClass();
                // A successful HTTP status ends the inquiry flow with an empty Maybe and true. No
                // error dialog is shown.
                if (response.isSuccessful()) {
                    inquiryFragment.startIntentForResult(Maybe.empty(), true);
                } else {
                    Logger logger = SupportDeskInquiryFragment.LOG;
                    logger.getClass();
                    // Only 4xx codes are logged as warnings. Every failed response still reaches
                    // the dialog below.
                    if (response.code() >= 400 && response.code() < 500) {
                        logger.warn("response code is client error\n", HttpErrorException.fromResponse(response));
                    }
                    // The message comes from the response's outcome only when it passes
                    // ErrorCodeCheck(27) and resolves through MessageResolver(5). Otherwise the
                    // generic inquiry-failure string is used.
                    Integer stringResId = (Integer) ((Outcome)
                            Singletons.of(
                                    new ResponseSupplier(response, 15)
                            ).get()
                    ).toMaybe().filter(
                            new ErrorCodeCheck(27)
                    ).map(new MessageResolver(5))
                            .orElse(R.string.mobile_error_send_inquiry);
                    // The dialog is shown in the fragment's child fragment manager with no tag.
                    ErrorDialogFragment.newInstance(stringResId, SumoExceptionConstants.UNKNOWN_ERROR).show(inquiryFragment.getChildFragmentManager(), null);
                }
                return;
            }
        }
    }

    @Override
    public final UnaryFunction equal(Object obj) {
        // Builds the comparison for one side. When the Maybe holds a value, ActivityFunction
        // applies the target strategy to it. When it is empty, the fixed SingleArgFunction(5) is
        // returned instead.
        Equivalence.EquivalenceStrategy concernedCharStrategy = (Equivalence.EquivalenceStrategy) this.target;
        Maybe allMyHeaders = (Maybe) obj;
        Equivalence<Character> charEquivalence = Equivalence.charEquivalence;
        Object naiveFunction2 = new SingleArgFunction(5);
        ActivityFunction applier = new ActivityFunction(concernedCharStrategy, 0);
        allMyHeaders.getClass();
        return (UnaryFunction) (allMyHeaders instanceof Maybe.Some ? applier.apply(allMyHeaders.get()) : naiveFunction2);
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.CompletableEmitter emitter) {
        // Hands the emitter to the task held in target. Whether and when the completable finishes
        // is decided by checkNetwork.
        NetworkCheckTask.checkNetwork((NetworkCheckTask) this.target, emitter);
    }

    @Override
    public final boolean equal(Object obj0, Object obj1) {
        // Builds the function for obj0 and applies it to obj1. The result is cast to Boolean and
        // unboxed, so a null result throws.
        return (Boolean) equal(obj0).apply(obj1);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                QuabefenRecord quabefenRecord = (QuabefenRecord) this.target;
                // Shows the content (0) and hides loading and error (8). It notifies each bound
                // property id so bound views update, then submits the collected items to the
                // adapter.
                quabefenRecord.contentVisibility = 0;
                quabefenRecord.notifyPropertyChanged(17);
                quabefenRecord.loadingVisibility = 8;
                quabefenRecord.notifyPropertyChanged(16);
                quabefenRecord.errorVisibility = 8;
                quabefenRecord.notifyPropertyChanged(5);
                ArrayList items = quabefenRecord.items;
                quabefenRecord.adapter.submitList(items);
                return;
            } case 8: {
                ListViewModel listViewModel = (ListViewModel) this.target;
                // After the filter refresh, an adapter with no items makes the empty view visible.
                // This branch only ever sets it visible and does not hide it again.
                listViewModel.secondaryFilter.refresh();
                EllaroBaseFragment ellaroBaseFragment = (EllaroBaseFragment) listViewModel.repository;
                if (ellaroBaseFragment.getAdapter().getItemCount() <= 0) {
                    ellaroBaseFragment.viewModel.emptyVisibility.set(0);
                }
                ellaroBaseFragment.notifyRefresh();
                return;
            } default: {
                ContentLoader contentLoader = (ContentLoader) this.target;
                String fragmentTag = ContentLoader.fragmentTag;
                contentLoader.getClass();
                Maybe fragManagerCandidate;
                // Reading the fragment manager may throw IllegalStateException, and that case is
                // treated the same as having no manager.
                try {
                    fragManagerCandidate = Maybe.ofNullable((FragmentManager) contentLoader.fragmentManager.get());
                } catch (IllegalStateException e) {
                    fragManagerCandidate = Maybe.empty();
                }
                // Each step runs only when the previous one produced a value: a manager, then a
                // fragment from IndexFunction(28), then a value from LoaderFunction. Only then
                // does LoaderAction run.
                Maybe.ofNullable(
                        (androidx.fragment.app.Fragment) fragManagerCandidate.map(new IndexFunction(28)).orElse(null)
                ).map(new LoaderFunction(contentLoader, 6))
                        .ifPresent(new LoaderAction(contentLoader, 8));
                return;
            }
        }
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 3: {
                Function1 filter = (Function1) this.target;
                Logger log = AdManager.logger;
                // Delegates to the Kotlin function. The result is cast to Boolean and unboxed, so
                // a null return throws.
                return (Boolean) filter.invoke(o);
            }
            default: {
                PortalActivity portalActivity = (PortalActivity) this.target;
                ActivityResultEvent event = (ActivityResultEvent) o;
                Logger logger = PortalActivity.LOG;
                portalActivity.getClass();
                // True only for an OK result whose request code is the portal id. Cancelled
                // results and other codes return false.
                if (event.isResultOk()) {
                    int summaryRequestId = jp.lanvavex.sumo.R.id.portal;
                    if (event.requestCode == summaryRequestId) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final Task then(Object o) {
        RemoteConfig eventStore = (RemoteConfig) this.target;
        Void ignored = (Void) o;
        // Starts both cache reads and waits until both have finished, whether they succeeded or
        // failed. It then continues on the store's executor with EventPurgeTask, which receives
        // both tasks so it can read their outcomes.
        Task<ConfigContainer> metricsFuture = eventStore.primaryCache.get();
        Task<ConfigContainer> cleanupFuture = eventStore.secondaryCache.get();
        Task updatesFuture = Tasks.whenAllComplete(metricsFuture, cleanupFuture);
        return updatesFuture.continueWithTask(
                eventStore.executor,
                new EventPurgeTask(
                        eventStore, metricsFuture, cleanupFuture));
    }

    @Override
    public final Object apply(Object o) {
        Object result = null;
        switch (kind) {
            case 0: {
                EventStore eventStore = (EventStore) this.target;
                SQLiteDatabase db = (SQLiteDatabase) o;
                eventStore.getClass();
                // Deletes every row of log_event_dropped, then stores the clock's current time as
                // last_metrics_upload_ms. Both statements run on the database passed in, and the
                // branch returns null.
                SQLiteStatement deleteStmt = db.compileStatement(
                        "DELETE FROM log_event_dropped");
                deleteStmt.execute();
                long now = eventStore.clock.getTime();
                deleteStmt = db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + now);
                deleteStmt.execute();
                return result;
            }
            case 12: {
                // The vote page's bridge for the activity o; the page's requests (uri, query) are
                // posted for the VoteFragment target by accept(uri, query).
                return new app.fragments.DeferredFactory(0, o,
                        (app.util.function.PairConsumer<URI, String>) this::accept).f();
            }
            case 13: {
                Location location = (Location) this.target;
                GeoLocation geoLocation = (GeoLocation) o;
                // Answers whether the stored location counts as a voting location for the geo area
                // passed in.
                return geoLocation.canVoteLocation(location);
            }
            case 19: {
                Single subscription = (Single) this.target;
                Unit unit = (Unit) o;
                Logger logger = VideoPlayerImpl.logger;
                // Ignores the Unit value, so every emission maps to the same stored Single.
                result = subscription;
                return result;
            }
            default: {
                MediaControllerViewModel mediaControllerViewModel = (MediaControllerViewModel) this.target;
                Long timeout = (Long) o;
                BehaviorSubject loading = mediaControllerViewModel.loadingSubject;
                loading.getClass();
                // Hides the subject's identity and takes only its first item, then completes. For
                // a BehaviorSubject that first item is the current loading value if one is set.
                // The Long argument is not read.
                result = new ObservableHide<>(loading).take(1L);
                return result;
            }
        }
    }
}
