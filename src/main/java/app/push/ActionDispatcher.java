/*
 * Routes many unrelated UI, network, push and ad callbacks through one object. Each interface
 * method casts target to the type it expects and acts on it, and accept, accept2, the one-argument
 * apply and run also branch on opcode. The other methods ignore opcode, so for them only the
 * target matters. The creator must pair each opcode with a target of the matching type and hand
 * the object to the callback that opcode serves; a mismatch fails with ClassCastException when the
 * callback fires.
 */
package app.push;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.rxjava3.functions.Action;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import app.register.FilterableAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import app.api.SumoApiClient;
import viewmodel.BanzukeItem;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import app.callbacks.ActivityResultEvent;
import app.callbacks.FilterConsumer;
import app.callbacks.TransitionConsumer;
import app.zenvero.ZenveroItem;
import callbacks.BashoItemHandler;
import app.util.function.PairConsumer;
import app.util.function.ThrowingSupplier;
import androidx.core.content.ContextCompat;
import app.dispatch.Maybe;
import io.reactivex.rxjava3.core.SingleEmitter;
import app.fragments.LocationPermissionFragment;
import app.functions.UnaryFunction;

import routing.UrlRequester;
import app.callbacks2.FinishClickListener;
import loading.LoadingViews;
import location.LocationTracker;
import app.playback.PreparationState;
import app.playback.VideoPlayer;
import app.playback.VideoPlayerImpl;
import app.register2.RegisterFragment;
import retrofit2.HttpException;
import com.google.android.gms.ads.rewarded.RewardItem;
import util.function.ThrowingFunction;
import util.function.ThrowingTriFunction;
import app.util.function.ValueConsumer;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import app.tracking.EventTracker;
import app.ui.RewardedAdController;
import app.ui.SearchQueryListener;
import app.ui.ToolbarDelegate;
import app.fragments.VoteFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;

/**
 * Shared callback object; {@code opcode} selects the action each callback performs on {@code target}.
 */
public final class ActionDispatcher implements OnSuccessListener, ValueConsumer, ThrowingFunction, OnUserEarnedRewardListener, PairConsumer, ThrowingTriFunction, Action, ThrowingSupplier, SingleOnSubscribe {
   /**
    * Fixed at construction; in the switching methods any value without its own case falls to the
    * default branch.
    */
   public final int opcode;
   public final Object target;

   public ActionDispatcher(Object target, int opcode) {
      this.opcode = opcode;
      this.target = target;
   }

   /**
    * Only the second argument, the toolbar, is used: opcode 4 wires its navigation button to a
    * NavigationClickListener on a LifecycleActivity, and every other opcode wires it to finish a
    * SupportDeskActivity.
    */
   @Override
   public final void accept2(Object first, Object second) {
      if (this.opcode == 4) {
         // The register screen's toolbar: the navigation arrow closes it.
         ((Toolbar) second).setNavigationOnClickListener(new app.ui.NavigationClickListener((LifecycleActivity) this.target, 1));
         return;
      }
      SupportDeskActivity activity = (SupportDeskActivity) this.target;
      Toolbar toolbar = (Toolbar) second;
      toolbar.setNavigationOnClickListener(new FinishClickListener(activity));
   }

   /**
    * Opcodes without a case fall to the default, which starts the fragment's intent with the flag
    * true, whereas opcode 15 passes false.
    */
   @Override
   public final void accept(Object value) {
      switch (this.opcode) {
         case 1: {
            ToolbarDelegate delegate = (ToolbarDelegate) this.target;
            Toolbar toolbar = (Toolbar) value;
            // Inflating with attachToRoot false returns the title view rather than the toolbar, so
            // it can be searched below and added explicitly; the stock titles are then hidden (8
            // is View.GONE) so the search view replaces them.
            View titleView = (ViewGroup) LayoutInflater.from(toolbar.getContext())
                  .inflate(R.layout.ellaro_register_title, toolbar, false);
            toolbar.addView(titleView);
            toolbar.findViewById(R.id.main_title).setVisibility(8);
            toolbar.findViewById(R.id.sub_title).setVisibility(8);
            SearchView searchView = (SearchView) titleView.findViewById(R.id.search_view);
            searchView.setSubmitButtonEnabled(false);
            searchView.setOnQueryTextListener(new SearchQueryListener(delegate));
            // The SearchView's inner text field gets the transparent_white hint colour and the
            // monochrome_white text colour.
            TextView searchText = (EditText) searchView.findViewById(R.id.search_src_text);
            searchText.setHintTextColor(ContextCompat.getColor(searchView.getContext(), R.color.transparent_white));
            searchText.setTextColor(ContextCompat.getColor(searchView.getContext(), R.color.monochrome_white));
            return;
         }
         case 4: {
            Context context = (LifecycleActivity) this.target;
            if (((ActivityResultEvent) value).isResultOk()) {
               // Opens an OkHttp cache over the app cache directory with a 10485760-byte limit
               // just to evict every entry; try-with-resources closes it, and an IOException is
               // only logged so the application refresh still runs.
               try (Cache cache = new Cache(context.getCacheDir(), 10485760L)) {
                  cache.evictAll();
               } catch (IOException exception) {
                  SumoApiClient.LOGGER.warn("failed evictAll", exception);
               }
               SumoApplication.instance.refresh();
            }
            return;
         }
         case 5: {
            RegisterFragment fragment = (RegisterFragment) this.target;
            String query = (String) value;
            // The recycler view may have no adapter, in which case filtering is skipped instead of
            // throwing.
            Maybe.ofNullable((FilterableAdapter) fragment.binding.recyclerView.getAdapter())
                  .ifPresent(new FilterConsumer(2, fragment, query));
            return;
         }
         case 8: {
            WithZenveroSelectorActivity activity = (WithZenveroSelectorActivity) this.target;
            URI uri = (URI) value;
            UrlRequester.open(activity, uri);
            return;
         }
         case 13:
            ((BashoItemHandler) this.target).handle((ZenveroItem) value);
            return;
         case 15: {
            LifecycleFragment fragment = (VoteFragment) this.target;
            fragment.startIntentForResult(Maybe.empty(), false);
            return;
         }
         case 18:
            ((VideoPlayer) this.target).start();
            return;
         case 19: {
            VideoPlayerImpl player = (VideoPlayerImpl) this.target;
            player.preparationStates.onNext(PreparationState.PREPARING);
            return;
         }
         case 21: {
            SupportDeskInquiryFragment fragment = (SupportDeskInquiryFragment) this.target;
            fragment.stateView.startLoading();
            return;
         }
         default: {
            LifecycleFragment fragment = (LifecycleFragment) this.target;
            fragment.startIntentForResult(Maybe.empty(), true);
            return;
         }
      }
   }

   /**
    * Opcode 2 delegates to a function, 7 fetches the URI, 14 inspects a redirect, and any other
    * opcode compares strings.
    */
   @Override
   public final Object apply(Object value) {
      switch (this.opcode) {
         case 2: {
            UnaryFunction function = (UnaryFunction) this.target;
            return function.apply(value);
         }
         case 7:
            return ((SumoApiClient) this.target).fetch((URI) value);
         case 14: {
            PairConsumer consumer = (PairConsumer) this.target;
            Response response = (Response) value;
            // The Maybe is returned whether or not the header exists, so callers can tell a
            // redirect from a final response; only a present Location reaches the consumer.
            Maybe redirect = Maybe.ofNullable(response.header("Location"));
            redirect.ifPresent(new TransitionConsumer(2, response, consumer));
            return redirect;
         }
         default: {
            String current = (String) this.target;
            String input = (String) value;
            // Returns Boolean true only for a non-empty input that differs from the target: with
            // target "sumo", both "sumo" and "" give false while "sumot" gives true. value must be
            // a non-null String.
            return !input.isEmpty() && !current.equals(input);
         }
      }
   }

   /**
    * Runs the target OkHttp call synchronously on the subscribing thread, through Firebase
    * Performance's wrapper so the request is traced, and maps the outcome onto the emitter.
    */
   @Override
   public final void subscribe(SingleEmitter emitter) {
      Call call = (Call) this.target;
      try {
         Response response = FirebasePerfOkHttpClient.execute(call);
         if (response.isSuccessful()) {
            // Any 2xx response emits its body, which the subscriber then has to close.
            emitter.onSuccess(response.body());
         } else if (!emitter.isDisposed()) {
            ResponseBody body = response.body();
            // Without a body the HTTP error becomes a plain IOException, since Retrofit's error
            // response needs a body.
            if (body == null) {
               emitter.onError(new IOException("No response body"));
            } else {
               emitter.onError(new HttpException(retrofit2.Response.error(body, response)));
            }
         } else {
            // With no subscriber left, the response is closed so its connection is released.
            response.close();
         }
      } catch (IOException exception) {
         if (!emitter.isDisposed()) {
            emitter.onError(exception);
         }
      }
   }

   /**
    * Starts a sync at once (zero delay) only when auto-init is on, the scheduler's store has a
    * head entry and no sync is running.
    */
   @Override
   public final void onSuccess(Object result) {
      FirebaseMessaging messaging = (FirebaseMessaging) this.target;
      SyncScheduler scheduler = (SyncScheduler) result;
      if (messaging.isAutoInitEnabled() && scheduler.store.peek() != null) {
         boolean syncing;
         // The flag is read under the scheduler's own monitor, which is released before startSync
         // is called.
         synchronized (scheduler) {
            syncing = scheduler.syncing;
         }
         if (!syncing) {
            scheduler.startSync(0L);
         }
      }
   }

   /**
    * Parses the JSON stored under AppStatusInfo in the app's private preferences and turns its
    * lastVisitInformation string into a Joda DateTime, so that value must be in a format DateTime
    * accepts, such as ISO 8601.
    */
   @Override
   public final Object get() {
      Context context = (Context) this.target;
      SharedPreferences preferences = context.getSharedPreferences("jp.lanvavex.sumo", 0);
      com.google.gson.JsonObject status = new com.google.gson.Gson()
            .fromJson(preferences.getString("AppStatusInfo", ""), com.google.gson.JsonObject.class);
      return new DateTime(status.get("lastVisitInformation").getAsString());
   }

   @Override
   public final void onUserEarnedReward(RewardItem rewardItem) {
      RewardedAdController controller = (RewardedAdController) this.target;
      controller.setUserEarnedReward(true);
   }

   @Override
   public final void run() {
      switch (this.opcode) {
         case 10: {
            BanzukeItem controller = (BanzukeItem) this.target;
            // Shows the list and hides progress and error views before the sections are loaded
            // into the adapter; loadCount grows by one per completed load.
            controller.setListVisibility(0);
            controller.setProgressVisibility(8);
            controller.setErrorVisibility(8);
            ArrayList items = controller.sections;
            controller.adapter.replaceItems(items);
            controller.loadCount++;
            return;
         }
         case 11:
            EventTracker.logEvent("ellaro_event", (app.tracking.TrackingItem) this.target);
            return;
         case 12: {
            LocationTracker.ClientCallbacks connection = ((LocationPermissionFragment) this.target).locationHelper.callbacks;
            com.google.android.gms.common.api.GoogleApiClient apiClient = connection.client;
            // Disconnects only a client that exists and is connected, so repeated runs or runs
            // before connecting do nothing.
            if (apiClient != null && apiClient.isConnected()) {
               apiClient.disconnect();
            }
            return;
         }
         case 16:
            // The launch task callback has nothing left to do.
            return;
         default: {
            LoadingViews views = (LoadingViews) this.target;
            views.progress.applyVisibility(8);
            views.content.applyVisibility(0);
            return;
         }
      }
   }

   /**
    * Builds but does not commit a transaction that shows the second argument and removes the
    * fragment held by the third when present; the first argument is unused. Nothing takes effect
    * until the caller commits the returned transaction, and reordering lets the show and remove be
    * optimized together.
    */
   @Override
   public final Object apply(Object first, Object second, Object third) {
      androidx.fragment.app.FragmentActivity activity = (PortalActivity) this.target;
      androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) second;
      Maybe previous = (Maybe) third;
      androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
      transaction.show(fragment);
      if (previous instanceof Maybe.Some) {
         transaction.remove((androidx.fragment.app.Fragment) previous.get());
      }
      return transaction.setReorderingAllowed(true);
   }
}
