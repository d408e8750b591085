/*
 * Routes many unrelated callback interfaces through one class. Each instance pairs a target object
 * with an integer kind, and the interface method that gets called, plus the kind where that method
 * switches on it, decides the behaviour and how target is cast. The largest branch, apply with
 * kind 0, sends a gzip-compressed JSON POST through HttpURLConnection and turns every outcome into
 * an HttpResponse. The other branches update fragments, view models, window flags, adapters and
 * analytics, or wrap target for Tasks, OkHttp, RxJava and the scheduler. The two final fields are
 * the only state, so a caller must build each instance with a target whose type matches the branch
 * that will run.
 */
package app.dispatch2;

import io.reactivex.rxjava3.functions.Action;

import app.functions.Pair;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Continuation;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import quabefen.QuabefenItem;

import app.callbacks2.ActionConsumer;
import app.callbacks2.ActivityCallbackConsumer;

import com.bugsnag.android.c2_2;


import encoders.EncodeException;

import encoding.EncoderConfig;
import encoding.JsonObjectWriter;

import app.functions.CaseFunction;
import app.functions.MultiCaseMapper;
import app.functions.ObjectMapper;
import app.functions.Pair2;
import app.functions.Thunk;

import util.function.ThrowingFunction;
import util.function.ThrowingPredicate;
import app.util.function.ValueConsumer;

import app.ellaro.EllaroCategory;
import app.ellaro.EllaroFragment;

import app.bravera.EllaroBaseFragment;

import ellaro.EllaroListFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.WebOnlyActivity;
import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import app.functions.UnaryFunction;

import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleFragment;
import app.callbacks.NotificationConsumer;

import logging.LogUtil;

import app.dispatch.Maybe;

import model.ServerResponse;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import placeholder.UnregisteredPlaceholderViewModel;

import app.playback.PlayState;

import app.registration.ListPresenter;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.register2.RegisterFragment;

import app.functions.Unit;

import app.mivibex.MivibexMeikanFragment;
import app.mivibex.MivibexViewModel;

import runtime.DeliveryContext;

import scheduling.PendingWorkInitializer;

import app.ui3.SnackbarHelper;

import sync.SynchronizedRunner;


import app.tracking.TrackingEvent;
import app.tracking.AnalyticsTracker;
import app.tracking.TrackingCategory;

import app.net.UserAgentProvider;

import routing.UrlRequester;

public final class DispatchAdapter implements SynchronizedRunner.Section, com.google.android.gms.tasks.SuccessContinuation, ValueConsumer, ThrowingFunction, ThrowingPredicate, Action, SingleOnSubscribe, EventListener.Factory {
    /**
     * Picks the branch in apply, accept and run; then, create, test, subscribe and execute ignore
     * it.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a target that does not match the kind fails with
     * ClassCastException only when the callback fires.
     */
    public final Object target;

    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object result) {
        // Ignores the incoming result and returns an already-completed Task holding target.
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.b_2.a_2) target);
    }

    @Override
    public EventListener create(Call call) {
        // Hands back the same listener instance for every call.
        return (EventListener) target;
    }

    @Override
    public Object apply(Object t) throws IOException {
        switch (kind) {
            case 0:
            {
                HttpTransportBackend backend = (HttpTransportBackend) target;
                HttpTransportBackend.HttpRequest request = (HttpTransportBackend.HttpRequest) t;
                URL url = request.url;
                if (Log.isLoggable(LogUtil.getTag("CctTransportBackend"), 4)) {
                    String.format("Making request to: %s", url);
                }
                HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                // The connect timeout is fixed at 30 seconds, while the read timeout comes from
                // the backend.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(backend.readTimeout);
                connection.setDoOutput(true);
                // Redirects are not followed, so a 301, 302 or 307 reaches the Location handling
                // below instead of being resent automatically.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                connection.setRequestProperty("Content-Encoding", "gzip");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept-Encoding", "gzip");
                String apiKey = request.apiKey;
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                // Closing the gzip stream at the end of this block writes its trailer before the
                // response is read. Connection and DNS failures become a 500 and encoding or other
                // write errors become a 400, both with no redirect URL and no wait.
                try (OutputStream outputStream = connection.getOutputStream();
                     OutputStream stream = new GZIPOutputStream(outputStream)) {
                    EncoderConfig config = backend.dataEncoder.config;
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                    JsonObjectWriter objectWriter = new JsonObjectWriter(writer, config.objectEncoders,
                            config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    objectWriter.add(request.requestBody);
                    objectWriter.finish();
                    // Flushes the buffered JSON into the gzip stream before the resources are
                    // closed.
                    objectWriter.jsonWriter.flush();
                } catch (ConnectException | UnknownHostException e) {
                    LogUtil.getTag("CctTransportBackend");
                    return new HttpTransportBackend.HttpResponse(500, null, 0L);
                } catch (EncodeException | IOException e) {
                    LogUtil.getTag("CctTransportBackend");
                    return new HttpTransportBackend.HttpResponse(400, null, 0L);
                }
                // Errors after the body is sent are not caught here and leave apply as
                // IOException.
                int responseCode = connection.getResponseCode();
                if (Log.isLoggable(LogUtil.getTag("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", responseCode);
                }
                LogUtil.debug("CctTransportBackend", "Content-Type: %s",
                        connection.getHeaderField("Content-Type"));
                LogUtil.debug("CctTransportBackend", "Content-Encoding: %s",
                        connection.getHeaderField("Content-Encoding"));
                // Any code other than the three redirects and 200, for example 404, returns that
                // code with no URL and zero wait.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return new HttpTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // The wait before the next request comes from the parsed response body.
                        long nextRequestMillis = ServerResponse.parse(
                                new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
                        return new HttpTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
                    }
                }
                // A redirect is reported with its code and the Location header as the new URL.
                String location = connection.getHeaderField("Location");
                return new HttpTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
            }

            case 4:
                // Delegates to the wrapped function and requires its result to be a Unit.
                return (Unit) ((UnaryFunction) target).invoke(t);

            default:
            {
                Thunk fallback = (Thunk) target;
                // The default branch expects a Boolean. Maybe.when is given the one-pair
                // Observable and the flag, and orElseGet falls back to the thunk's Observable when
                // no value comes out.
                boolean enabled = (Boolean) t;
                return (io.reactivex.rxjava3.core.Observable) Maybe.when(
                        io.reactivex.rxjava3.core.Observable.just(new Pair<>(Boolean.FALSE, Boolean.TRUE)), enabled).orElseGet(fallback);
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        LifecycleFragment fragment = (LifecycleFragment) target;
        ActivityResultEvent result = (ActivityResultEvent) obj;
        // Accepts only activity results whose request code equals the code stored in the
        // fragment's helper.
        return result.requestCode == fragment.activityResultHelper.resultCode_;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 5:
                UrlRequester.open((WebOnlyActivity) target, (URI) obj);
                break;

            case 8:
                ((EllaroFragment) target).getHostActivity().invalidateOptionsMenu();
                break;

            case 9:
            {
                EllaroBaseFragment fragment = (EllaroBaseFragment) target;
                // The tracked category is derived from the category stored under "key_category" in
                // the fragment arguments.
                TrackingCategory category = c2_2.E((EllaroCategory) fragment.getArguments().getSerializable("key_category"));
                Maybe first = Maybe.none();
                Maybe second = Maybe.none();
                Bundle bundle = new Bundle();
                bundle.putString("category", category.name());
                bundle.putString("action", "Sorted");
                first.ifPresent(new ActivityCallbackConsumer(bundle, 7));
                second.ifPresent(new NotificationConsumer(bundle, 9));
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                Maybe.None none = Maybe.none();
                Maybe.None none1 = Maybe.none();
                tracker.logEvent("ellaro_event", new TrackingEvent(none, none1, bundle));
                // The new sort type is copied from the view model before reload, so the reload
                // uses it.
                fragment.sortType = fragment.getViewModel().getSortType();
                fragment.reload();
                break;
            }

            case 10:
            {
                ListPresenter presenter = (ListPresenter) target;
                EllaroBaseFragment fragment = (EllaroBaseFragment) presenter.host;
                fragment.getViewModel().reset();
                // The view-dependent step runs only while the fragment has a view.
                Maybe.ofNullable(fragment.getView()).ifPresent(new ActionConsumer(fragment, 6));
                // 0 is View.VISIBLE, so the error view is shown after the reset.
                fragment.binding.errorView.set(0);
                break;
            }

            case 11:
            {
                EllaroListFragment fragment = (EllaroListFragment) target;
                // Puts the list into its error state: no items, progress and empty state hidden (8
                // is GONE), error shown, and loading cleared.
                fragment.items = Maybe.none();
                UnregisteredPlaceholderViewModel viewModel = fragment.viewModel;
                viewModel.entries.clear();
                viewModel.progressVisibility.set(8);
                viewModel.errorVisibility.set(0);
                viewModel.emptyState.visibility.set(8);
                fragment.loading.set(Boolean.FALSE);
                break;
            }

            case 12:
            {
                LifecycleFragment fragment = (RegisterFragment) target;
                int count = (Integer) obj;
                Intent intent = new Intent();
                // The new count travels under "register_count" and is delivered as a present
                // result with the count-changed callback id.
                intent.putExtra("register_count", count);
                Maybe.Some result = new Maybe.Some<>(intent);
                fragment.activityResultHelper.deliverResult(result, R.id.ellaro_register_count_changed_callback, true);
                break;
            }

            case 14:
            {
                androidx.fragment.app.Fragment fragment = (MivibexMeikanFragment) target;
                Pair2 pair = (Pair2) obj;
                MivibexViewModel.RegistrationMode mode = (MivibexViewModel.RegistrationMode) pair.getFirst();
                // Any mode other than Registration is treated as an unregister failure.
                boolean registration = mode == MivibexViewModel.RegistrationMode.Registration;
                Throwable error = (Throwable) pair.getSecond();
                // A message resource derived from the error wins; otherwise a generic register or
                // unregister failure is chosen by mode. The mivibex label string is passed as
                // well.
                Maybe messageRes = ((Maybe) new ObjectMapper(25).apply(error))
                        .flatMap(new MultiCaseMapper(17)).map(new CaseFunction(17));
                // When the error maps to no resource and the mode is Registration, for example,
                // the text is android_failed_to_register formatted with the mivibex label.
                String message = fragment.getString((Integer) (messageRes instanceof Maybe.Some ? messageRes.get()
                        : Integer.valueOf(registration ? R.string.android_failed_to_register
                        : R.string.android_failed_to_unregister)),
                        fragment.getString(R.string.android_mivibex));
                Maybe view = Maybe.ofNullable(fragment.getView());
                // No snackbar appears once the fragment's view is gone.
                if (view instanceof Maybe.Some) {
                    SnackbarHelper.show((View) view.get(), message);
                }
                break;
            }

            case 15:
            {
                androidx.fragment.app.Fragment fragment = (VideoPlaybackFragment) target;
                PlayState state = (PlayState) obj;
                PlayState preplay = PlayState.PREPLAY;
                // 128 keeps the screen on
                if (state == preplay) {
                    fragment.getActivity().getWindow().addFlags(128);
                } else if (state != preplay && state != PlayState.PLAYING) {
                    fragment.getActivity().getWindow().clearFlags(128);
                }
                break;
            }

            default:
            {
                ImageView view = (ImageView) target;
                PlaybackSource source = (PlaybackSource) obj;
                // A null thumbnail leaves the image view untouched.
                Maybe.ofNullable(source.thumbnail).map(new MultiCaseMapper(28))
                        .ifPresent(new ActivityCallbackConsumer(view, 6));
                break;
            }
        }
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.SingleEmitter callback) {
        // Always emits success: if the platform lookup throws, "unknown" is delivered instead of
        // an error.
        Context context = ((UserAgentProvider) target).context;
        String agent = "unknown";
        try {
            agent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
        }

        callback.onSuccess(new UserAgentProvider.UserAgentValue(agent));
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
            {
                // As an Action (a finished save of the edited list), the saved order becomes the loaded one.
                EllaroBaseFragment fragment = (EllaroBaseFragment) ((ListPresenter) target).host;
                fragment.selectedIds = fragment.getAdapter().getIds();
                break;
            }
            case 7:
            {
                QuabefenItem item = (QuabefenItem) target;
                // Shows the content, hides progress and error, submits the current items and
                // counts the reload.
                item.setContentVisibility(0);
                item.setProgressVisibility(8);
                item.setErrorVisibility(8);
                ArrayList items = item.items;
                item.adapter.submitList(items);
                item.reloadCount++;
                break;
            }
            default:
            {
                Dialog dialog = (ProgressDialog) target;
                // Every kind other than 10 and 7 ends here, so target must be a ProgressDialog.
                dialog.dismiss();
                break;
            }
        }
    }

    @Override
    public Object execute() {
        PendingWorkInitializer initializer = (PendingWorkInitializer) target;
        // Each active delivery context is scheduled again with attempt value 1; the section
        // returns nothing useful.
        for (DeliveryContext context : initializer.eventStore.loadActiveContexts()) {
            initializer.workScheduler.schedule(context, 1);
        }
        return null;
    }
}
