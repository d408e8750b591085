/*
 * Bundles many small, unrelated callbacks into one class. The int kind fixed at construction picks
 * which behaviour each interface method runs, and that behaviour decides how target and any
 * incoming value are cast. accept covers UI, playback, welcome-error, registration and preference
 * updates. apply returns either a completable from a wrapped function or a timer whose delay
 * follows the full-screen state. subscribe builds a column section, execute cleans up the event
 * repository, and get parses a response into a SupportDeskHelper. run initialises ads or refreshes
 * a list, and then reads a push registration id from a Bundle. A kind paired with the wrong target
 * type fails with ClassCastException at the first cast.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.DataBindingItem;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTimer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzbaj;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzbyp;
import com.google.android.gms.internal.ads.zzbza;
import com.google.gson.Gson;

import app.launch.init.MobileAdsInitTask;
import app.ads.AdsClientHolder;
import app.ads.AdsSettingManager;
import app.ads.BackgroundInitializer;
import app.ads.ExecutorInitializer;
import app.ads.InitializationListener;
import app.api.ErrorMapper;
import app.api.SumoApiClient;
import model.Article;
import viewmodel.BanzukeItem;
import app.milevan.ZenveroListTask;
import app.milevan.ZenveroLog;
import app.milevan.ZenveroRepository;
import app.milevan.ValueProvider;
import app.callbacks.LifecycleDialogFragment;
import app.column.BacknoColumnItem;
import app.column.HeaderColumnItem;
import app.column.NewestColumnArticleItem;
import app.compat.Ids;
import app.dialogs.ErrorDialogFragment;
import app.di.Singletons;
import app.dispatch.Maybe;
import errors.SumoException;
import app.eventstore.EventRepository;
import app.eventstore.ResultMapper;
import app.fragments.LocationPermissionFragment;
import io.reactivex.rxjava3.functions.Action;
import app.functions.ActionFunction;
import app.functions.MappingFunction;
import app.functions.ServiceCheckSupplier;
import app.functions.Unit;
import ellaro.EllaroListFragment;
import app.groups.Group;
import app.groups.Section;
import app.functions.UnaryFunction;
import welcome.WelcomeFragment;
import app.launch.ResultFilter;
import mediacontrol.MediaControllerViewModel;
import app.playback.VideoPlayer;
import app.push.ActionDispatcher;
import app.push.PushRegistrar;
import app.register2.RegisterFragment;
import app.registration.ListPresenter;
import app.mivibex.MivibexMeikanFragment;
import app.mivibex.MivibexViewModel;
import app.mivibex.SnackbarPresenter;
import app.storage.prefs.PreferenceStore;
import app.sync.SynchronizationGuard;
import app.tracking.DiagnosticReporter;
import app.ui.AdManager;
import app.ui.IntTextSetter;
import app.util.function.ThrowingSupplier;
import app.util.function.ValueConsumer;


import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.contents.column.ColumnRepository;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.support.SupportDeskHelper;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import okhttp3.Response;

import org.slf4j.Logger;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class CallbackDispatcher implements SynchronizationGuard.CriticalSection, Continuation, Function, Consumer, Action, CompletableOnSubscribe, ThrowingSupplier {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The type expected for value depends on kind. Any kind not listed below falls to the default
     * branch, which treats target as an BehaviorSubject and value as a Boolean.
     */
    @Override
    public final void accept(Object value) {
        // Both fields are read once. Each branch casts target and value to its own types, so a
        // mismatched pairing throws ClassCastException before any side effect.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3: {
                // Case 3 subscribes to the toolbar subject, maps it through ResultMapper(2) and
                // hands the result to an IntTextSetter that holds the incoming count. If the
                // BehaviorSubject already holds a toolbar, the setter runs at once on
                // subscription.
                final EllaroRegisterActivity activity = (EllaroRegisterActivity) target;
                final Integer count = (Integer) value;
                final String str = EllaroRegisterActivity.fragmentTag;
                // These bare getClass() calls only force a NullPointerException when the object is
                // null.
                activity.getClass();
                final int intValue = count;
                final BehaviorSubject activitySubject = activity.toolbarDelegate.toolbarSubject;
                activitySubject.getClass();
                new ObservableMap(new ObservableHide(activitySubject), new ResultMapper(2)).subscribe(new IntTextSetter(intValue));
                return;
            }
            case 4: {
                final SupportDeskActivity activity = (SupportDeskActivity) target;
                final URI userAppInfo = (URI) value;
                final Logger logger = SupportDeskActivity.logger;
                activity.getClass();
                // createInquiryFragment turns the URI into an optional fragment. When it yields
                // none, nothing is shown.
                final Maybe<Fragment> userInfoMaybe = SupportDeskActivity.createInquiryFragment(userAppInfo);
                userInfoMaybe.getClass();
                final Maybe dispatchType;
                if (userInfoMaybe instanceof Maybe.Some) {
                    final Fragment support_desk_fragment = userInfoMaybe.get();
                    final String cacheKey = SupportDeskActivity.cacheKey;
                    // The fragment is shown under the shared cacheKey tag.
                    activity.sessionHandler.show(support_desk_fragment, cacheKey);
                    final Unit result = Unit.UNIT;
                    // dispatchType records the outcome: Some(UNIT) after the fragment is shown,
                    // empty when there was none.
                    dispatchType = new Maybe.Some<>(result);
                }
                else {
                    dispatchType = Maybe.empty();
                }
                // The outcome becomes an Either with UNIT as the alternative. ActionFunction(1,
                // activity, uri) is handed to ifLeft, so which outcome runs it is decided by
                // Maybe.toEither.
                dispatchType.toEither(Unit.UNIT).ifLeft(new ActionFunction(1, activity, userAppInfo));
                return;
            }
            case 7: {
                // Case 7 passes the feature video info to the fragment's static trackPageView.
                FeatureVideoFragment.trackPageView((FeatureVideoFragment)target, (FeatureVideoInfoResponse)value);
                return;
            }
            // flagSubject is signalled last, so its observers run only after dataState, the zenvero
            // and the content are in place. A null value is stored as an empty Maybe.
            case 9: {
                final EllaroListFragment fragment = (EllaroListFragment) target;
                final int default_POSITION = EllaroListFragment.DEFAULT_POSITION;
                fragment.getClass();
                fragment.dataState = Maybe.ofNullable(value);
                // getZenvero receives the raw value, which may be null, while dataState above
                // holds it wrapped.
                fragment.zenveroSubject.onNext(fragment.getZenvero(value));
                fragment.showContent(value);
                fragment.flagSubject.onNext(Boolean.TRUE);
                return;
            }
            case 10: {
                final Fragment fragment = (RegisterFragment) target;
                final Integer count = (Integer) value;
                final String dialog_CLASS_NAME = RegisterFragment.DIALOG_CLASS_NAME;
                // The fragment may already be detached, so its activity is looked up as an
                // optional value.
                final Maybe activityMaybe = Maybe.ofNullable(fragment.getActivity());
                if (activityMaybe instanceof Maybe.Some) {
                    final int ellaro_list_refresh = R.id.ellaro_list_refresh;
                    ((FragmentActivity)activityMaybe.get()).setResult(ellaro_list_refresh);
                    return;
                }
                return;
            }
            case 11: {
                final ProgressDialog progressDialog = (ProgressDialog) target;
                final Disposable disposable = (Disposable) value;
                final Logger log = LocationPermissionFragment.LOG;
                // Case 11 shows the given progress dialog each time this consumer receives a
                // Disposable.
                progressDialog.show();
                return;
            }
            case 12: {
                final WelcomeFragment registerFragment = (WelcomeFragment)target;
                final Throwable t = (Throwable) value;
                final Logger log = WelcomeFragment.LOG;
                registerFragment.getClass();
                // The same fresh id is given to the ResultFilter and to the error dialog's
                // setCallbackId below. This links the dialog's callbacks to the filtered
                // initialization stream.
                final int task_DIALOG = Ids.nextId();
                final io.reactivex.rxjava3.core.Observable appVersionUpdateDateObservable = registerFragment.observeInitialization();
                final ResultFilter resultFilter = new ResultFilter(task_DIALOG, 0);
                appVersionUpdateDateObservable.getClass();
                final ObservableFilter pairSource = new ObservableFilter<>(appVersionUpdateDateObservable, resultFilter);
                final com.contentful.java.cda.rich.d_2 multiTaskDispatcher = new com.contentful.java.cda.rich.d_2(14);
                final io.reactivex.rxjava3.functions.Consumer emptyConsumer = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
                final io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
                // Wraps the filtered stream with d_2(14) as its onNext handler. The error,
                // complete and after-terminate handlers are empty.
                final ObservableDoOnEach subscribe = new ObservableDoOnEach<>(pairSource, multiTaskDispatcher, emptyConsumer, emptyAction, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
                // The fragment keeps the subscription among its disposables, and each item that
                // passes the filter calls startLaunch.
                registerFragment.addDisposable(subscribe.subscribe(result -> registerFragment.startLaunch()));
                showDialog: {
                    // A SumoException carries its own constant and possibly its own dialog. It is
                    // sent as a diagnostic report only when that constant is marked visible.
                    if (t instanceof SumoException) {
                        final SumoException sumoException = (SumoException)t;
                        final SumoExceptionConstants sumo_EXCEPTION_CONSTANTS = sumoException.getConstant();
                        if (sumo_EXCEPTION_CONSTANTS.visible) {
                            DiagnosticReporter.sendDiagnosticReport("Initialization Task Failed", "Error: " + sumo_EXCEPTION_CONSTANTS.toString(), "LaunchFragment");
                        }
                        // When the exception supplies no dialog, orElseGet builds one from the
                        // constant through ServiceCheckSupplier(constant, 2).
                        final LifecycleDialogFragment errorDialogFragment = (LifecycleDialogFragment) sumoException.getErrorDialog().orElseGet(new ServiceCheckSupplier(sumo_EXCEPTION_CONSTANTS, 2));
                        try {
                            errorDialogFragment.setCallbackId(task_DIALOG, registerFragment);
                            errorDialogFragment.show(registerFragment.getParentFragmentManager(), (String)null);
                        }
                        catch (IllegalStateException ex) {
                            log.getClass();
                            registerFragment.requireActivity().finish();
                        }
                        // Leaving the block here skips the generic dialog, so only one dialog is
                        // ever shown per failure.
                        break showDialog;
                    }
                    // Connectivity and timeout failures are expected and not reported.
                    if (!(ErrorMapper.matchesAnyType(t, ErrorMapper.offlineExceptions) || ErrorMapper.matchesAnyType(t, ErrorMapper.timeoutExceptions))) {
                        DiagnosticReporter.sendDiagnosticReport("Initialization Task Failed", t, "LaunchFragment");
                    }
                    // Any other throwable, whether reported or not, gets a generic dialog built
                    // with UNKNOWN_ERROR.
                    final ErrorDialogFragment errorDialogFragment2 = ErrorDialogFragment.newInstance(R.string.android_announcement_write_error_code, SumoExceptionConstants.UNKNOWN_ERROR);
                    try {
                        errorDialogFragment2.setCallbackId(task_DIALOG, registerFragment);
                        errorDialogFragment2.show(registerFragment.getParentFragmentManager(), (String)null);
                    }
                    catch (IllegalStateException ex2) {
                        log.getClass();
                        registerFragment.requireActivity().finish();
                    }
                }
                return;
            }
            case 13: {
                final MivibexMeikanFragment fragment2 = (MivibexMeikanFragment)target;
                final MivibexViewModel.RegistrationMode registrationMode = (MivibexViewModel.RegistrationMode)value;
                final int no_POSITION = MivibexMeikanFragment.NO_POSITION;
                fragment2.getClass();
                registrationMode.getClass();
                // Only the Registration mode chooses the registered message; any other mode
                // chooses the unregistered one.
                final int registered = (registrationMode == MivibexViewModel.RegistrationMode.Registration) ? 1 : 0;
                int messageRes;
                if (registered != 0) {
                    messageRes = R.string.android_meikan_register_dialog_registered;
                }
                else {
                    messageRes = R.string.android_meikan_register_dialog_unregistered;
                }
                final int snackbarMessage = messageRes;
                // The snackbar appears only while the fragment still has a view; a fragment
                // without a view skips it silently.
                final Maybe swipeRefreshLayoutMaybe = Maybe.ofNullable(fragment2.getView());
                final SnackbarPresenter snackbarPresenter = new SnackbarPresenter(fragment2, snackbarMessage);
                swipeRefreshLayoutMaybe.ifPresent(snackbarPresenter);
                return;
            }
            case 14: {
                ((ValueConsumer)target).accept((VideoPlayer) value);
                return;
            }
            case 16: {
                final Context context = (Context)target;
                final app.dispatch.Observable zenveroList = (app.dispatch.Observable) value;
                final MappingFunction zenveroIdKeyMappingFun = new MappingFunction(27);
                final ValueProvider zenveroNameKeyMappingFun = new ValueProvider(0);
                // The stored zenvero id is removed before the list is written, so the two stores are
                // updated in that order.
                final PreferenceStore preferenceZenveroIdStore = (ZenveroRepository.ZenveroIdStore)zenveroIdKeyMappingFun.apply(context);
                // commit, unlike apply, writes before returning, so the id is gone from storage
                // before the list is saved.
                preferenceZenveroIdStore.preferences.edit().remove(preferenceZenveroIdStore.typeName()).commit();
                final PreferenceStore preferenceZenveroIdStore2 = (ZenveroRepository.NameStore)zenveroNameKeyMappingFun.apply(context);
                preferenceZenveroIdStore2.getClass();
                final Logger log = ZenveroLog.log;
                final Gson gson = SumoApiClient.createGson();
                // The Type taken from ZenveroListTask gives Gson the generic list type to
                // serialize against.
                final Type type = new ZenveroListTask().type;
                final StringWriter writer = new StringWriter();
                // The writer is a StringWriter, but toJson still declares IOException; it is
                // wrapped in the unchecked JsonIOException so accept can keep its signature.
                try {
                    gson.toJson(zenveroList, type, gson.newJsonWriter(writer));
                }
                catch (IOException e) {
                    throw new com.google.gson.JsonIOException(e);
                }
                final String string = writer.toString();
                final ZenveroRepository.NameKey zenvero = new ZenveroRepository.NameKey(string);
                // The JSON text is stored as a NameKey in the name store, replacing whatever that
                // store held.
                preferenceZenveroIdStore2.save(zenvero);
                return;
            }
            default: {
                ((BehaviorSubject)target).onNext((Boolean) value);
                return;
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            // Kind 2 forwards the value to the wrapped function and casts the result to
            // CompletableSource, so a function that returns anything else fails here.
            case 2: {
                final UnaryFunction function = (UnaryFunction)this.target;
                final Logger log = AdManager.logger;
                // Throws a NullPointerException naming $tmp0 if the wrapped function is null.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CompletableSource) function.apply(o);
            }
            default: {
                // Every other kind returns a single-shot timer on the computation scheduler,
                // whatever Boolean arrives.
                final MediaControllerViewModel mediaControllerViewModel = (MediaControllerViewModel)this.target;
                final Boolean onlyWifiSet = (Boolean)o;
                // The full-screen state is mapped through ValueProvider(6), and an absent value
                // counts as false. True gives a 5700 ms delay and false gives 2800 ms.
                final long millis = ((Boolean) mediaControllerViewModel.mediaController.fullScreenState.map(new ValueProvider(6)).orElse(Boolean.FALSE)).booleanValue() ? 5700L : 2800L;
                final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
                final Scheduler firstProvider = Singletons.computation;
                if (milliseconds == null) {
                    throw new NullPointerException("unit is null");
                }
                // Throws with a message if Singletons.computation has not been set yet.
                if (firstProvider == null) {
                    throw new NullPointerException("scheduler is null");
                }
                // Math.max clamps a negative delay to zero. Both delays here are positive, so 2800
                // passes through as 2800 ms.
                return new ObservableTimer(Math.max(millis, 0L), milliseconds, firstProvider);
            }
        }
    }

    /**
     * Runs as the body of a created Completable. It loads the column named by the item's columnId,
     * builds one section with a header and its articles, appends that section to the item's
     * sections, and only then completes.
     */
    @Override
    public final void subscribe(final io.reactivex.rxjava3.core.CompletableEmitter emitter) {
        final BanzukeItem quabefenItem = (BanzukeItem)this.target;
        final String bannerName = quabefenItem.columnId;
        final ColumnRepository columnRepository = quabefenItem.repository;
        try {
            // The loaded column is stored on the item before the header and article items are
            // built from it.
            quabefenItem.column = columnRepository.findColumn(bannerName);
            final Section section = new Section();
            final DataBindingItem headerColumnItem = new HeaderColumnItem(quabefenItem.column);
            // Replace the section header and notify observers of the change.
            final Group previousHeader = section.header;
            if (previousHeader != null) {
                previousHeader.unregisterGroupDataObserver(section);
            }
            final int previousCount = section.getHeaderItemCount();
            section.header = headerColumnItem;
            // The header's parentDataObserver points back to the section so that later header
            // changes reach it.
            headerColumnItem.parentDataObserver = section;
            final int newCount = section.getHeaderItemCount();
            // Counts are read before and after the swap. Replacing a one-row header with a one-row
            // header reports removal of rows 0 to 1, then insertion of rows 0 to 1.
            if (previousCount > 0) {
                section.parentDataObserver.onItemRangeRemoved(section, 0, previousCount);
            }
            if (newCount > 0) {
                section.notifyItemRangeInserted(0, newCount);
            }
            // Articles are requested with the item's loadCount and the column id.
            final ArrayList columnArticles = columnRepository.listArticles(quabefenItem.loadCount, bannerName);
            for (int i = 0; i < columnArticles.size(); ++i) {
                // Only the first article becomes a NewestColumnArticleItem. Every later one
                // becomes a BacknoColumnItem wired to the item's listener.
                if (i == 0) {
                    section.add(new NewestColumnArticleItem(quabefenItem.column, (Article)columnArticles.get(i)));
                }
                else {
                    section.add(new BacknoColumnItem(quabefenItem.column, (Article)columnArticles.get(i), quabefenItem.itemListener));
                }
            }
            quabefenItem.sections.add(section);
            emitter.onComplete();
        }
        catch (Exception ex) {
            // Any exception from loading or building lands here and switches the item to its error
            // views instead of propagating.
            quabefenItem.setListVisibility(8);
            quabefenItem.setProgressVisibility(8);
            quabefenItem.setErrorVisibility(0);
        }
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            default: {
                // Every kind runs the repository's cleanUp and returns its result.
                return ((EventRepository)this.target).cleanUp();
            }
        }
    }

    @Override
    public final Object get() {
        try {
            final Response response = (Response)this.target;
            // OkHttp's body().string() reads the whole body and closes it, so a response can be
            // parsed this way only once.
            return (SupportDeskHelper) new Gson().fromJson(response.body().string(), SupportDeskHelper.class);
        }
        catch (Throwable thrown) {
            // rethrow lets checked exceptions such as IOException leave get unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // Kind 5 initialises mobile ads with the context held by the MobileAdsInitTask.
                final Context context = ((MobileAdsInitTask)this.target).context;
                final AdsSettingManager instance = AdsSettingManager.getInstance();
                final Object initLock = instance.initLock;
                initialize: {
                    // Under initLock, a caller returns early while initialization is under way or
                    // already done. Otherwise isInitializing is set so that later callers skip.
                    // Both early exits still reach MobileAds.a() below.
                    synchronized (initLock) {
                        if (instance.isInitializing) {
                            break initialize;
                        }
                        if (instance.isInitialized) {
                            break initialize;
                        }
                        instance.isInitializing = true;
                    }
                    // The context is checked only on the path that actually performs
                    // initialization.
                    if (context == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    // Setup holds settingManagerLock. A RemoteException from connecting or
                    // registering listeners is logged, and setup continues.
                    synchronized (instance.settingManagerLock) {
                        try {
                            instance.connect(context);
                            instance.settingManager.zzs(new InitializationListener(instance));
                            instance.settingManager.zzo(new zzbnc());
                            instance.requestConfiguration.getClass();
                            instance.requestConfiguration.getClass();
                        }
                        catch (RemoteException ex) {
                            zzbza.zzk("MobileAdsSettingManager initialization failed", (Throwable)ex);
                        }
                        zzbar.zzc(context);
                        // The thread is chosen from two flags combined with a value read through
                        // AdsClientHolder's flagReader. With the first flag and a true reading, a
                        // BackgroundInitializer runs on one executor. Otherwise, with the second
                        // flag and a true reading, an ExecutorInitializer runs on another
                        // executor. Every remaining case initialises on the calling thread.
                        chooseThread: {
                            if ((Boolean) zzbci.zza.zze()) {
                                final zzbaj flag = zzbar.zzjv;
                                if ((Boolean) AdsClientHolder.INSTANCE.flagReader.zzb(flag)) {
                                    zzbza.zze("Initializing on bg thread");
                                    zzbyp.zza.execute(new BackgroundInitializer(instance, context));
                                    break chooseThread;
                                }
                            }
                            if ((Boolean) zzbci.zzb.zze()) {
                                final zzbaj flag = zzbar.zzjv;
                                if ((Boolean) AdsClientHolder.INSTANCE.flagReader.zzb(flag)) {
                                    zzbyp.zzb.execute(new ExecutorInitializer(instance, context));
                                }
                                else {
                                    zzbza.zze("Initializing on calling thread");
                                    instance.initializeOnCallingThread(context);
                                }
                            }
                            else {
                                zzbza.zze("Initializing on calling thread");
                                instance.initializeOnCallingThread(context);
                            }
                        }
                    }
                }
                MobileAds.a();
                return;
            }
            default: {
                // Any other kind refreshes the list presenter.
                final ListPresenter moduleModePresenter = (ListPresenter)this.target;
                moduleModePresenter.getClass();
                final Unit unit = Unit.UNIT;
                moduleModePresenter.refresh();
                return;
            }
        }
    }

    /**
     * Turns the task's Bundle into a token string. A null bundle throws SERVICE_NOT_AVAILABLE.
     * registration_id is returned when present, otherwise the unregistered value. When both are
     * absent, error RST becomes INSTANCE_ID_RESET, any other error text is thrown as the message,
     * and no error at all gives SERVICE_NOT_AVAILABLE.
     */
    @Override
    public final Object then(final Task task) throws IOException {
        switch (this.kind) {
            default: {
                final PushRegistrar pushRegistrationService = (PushRegistrar)this.target;
                pushRegistrationService.getClass();
                final Bundle bundle = (Bundle)task.getResult();
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                String string = bundle.getString("registration_id");
                if (string == null) {
                    // string takes the unregistered value here, so that value is what gets
                    // returned when it is present.
                    final String s = string = bundle.getString("unregistered");
                    if (s == null) {
                        final String string2 = bundle.getString("error");
                        if ("RST".equals(string2)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (string2 != null) {
                            throw new IOException(string2);
                        }
                        bundle.toString();
                        new Throwable();
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return string;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at call sites, so callers
        // need no throws clause. The RuntimeException return type lets them write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
