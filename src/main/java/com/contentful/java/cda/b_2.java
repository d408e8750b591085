package com.contentful.java.cda;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.net.URI;

import analytics.TrackerRegistry;

import app.functions.Thunk;
import app.launch.init.ExtraLoggerTask;
import app.milevan.ZenveroRepository;
import app.prinoro.UserRestorer;
import app.ui.ViewActionConsumer;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import jp.lanvavex.sumo.app.contents.launch.tasks.GooglePlayServiceException;
import jp.lanvavex.sumo.app.contents.launch.tasks.GooglePlayServicePreCheckTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.PurchaseVerificationFunction;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.joda.time.DateTime;

import routing.UrlRequester;

/**
 * Several callbacks in one class; the kind picks the body, and target must be of the type that
 * kind casts to. 3 reads the event store's metadata rows, 5 compares iterables element by element,
 * 7 shows the licences, 8 opens a handed-back link from the ticket screen, 9 follows the video
 * screen's drawer, 10 parses a number, 11 attaches the extra loggers, 12 turns a feature video's
 * info into its playback source, 14 passes the followed list's tournament up, 15 shows a loaded
 * followed list, 17 checks Play services at launch, 18 verifies the store purchase at launch, 19
 * stores the current tournament's id, 20 adds a wrestler to the selection after following him, 21
 * runs a deferred value for a Single, 22 hides the media controls.
 */
public final class b_2 implements io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Consumer<Object>,
        io.reactivex.rxjava3.functions.Function<Object, Object>, CompletableOnSubscribe, SingleOnSubscribe<Object>,
        androidx.preference.Preference.OnPreferenceClickListener, app.eventstore.EventStore.DatabaseOperation,
        app.functions.Equivalence.EquivalenceStrategy<Object>, app.util.function.ThrowingSupplier<Object, Exception> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(b_2.class);
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 7: the settings' licences entry shows the open-source libraries the app is built on,
     * with their licences.
     */
    @Override
    public final boolean onPreferenceClick(androidx.preference.Preference preference) {
        final androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
        new android.app.AlertDialog.Builder(fragment.requireContext())
                .setTitle(preference.getTitle())
                .setItems(OPEN_SOURCE_LICENCES, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    /** The libraries of the build and their licences (kind 7). */
    public static final String[] OPEN_SOURCE_LICENCES = {
            "AndroidX, Material Components: Apache License 2.0",
            "RxJava: Apache License 2.0",
            "OkHttp, Okio: Apache License 2.0",
            "Gson: Apache License 2.0",
            "Joda-Time: Apache License 2.0",
            "Contentful Java SDK: Apache License 2.0",
            "ICU4J: Unicode License",
            "SLF4J: MIT License",
            "Logback: Eclipse Public License 1.0 / LGPL 2.1",
            "Kotlin Standard Library: Apache License 2.0",
    };

    /**
     * Kind 11: every extra logger is attached to the application.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 20: {
                // Kind 20: after following, the wrestler's id joins the selection; with no
                // selection yet nothing is pushed (as kind 15 of CdaCallbackDispatcher on
                // unfollowing).
                final app.mivibex.MivibexViewModel viewModel = (app.mivibex.MivibexViewModel) target;
                final io.reactivex.rxjava3.subjects.BehaviorSubject<app.dispatch.Observable<Integer>> values =
                        viewModel.selectionState.selectionSubject;
                final app.dispatch.Observable<Integer> current = values.getValue();
                if (current != null) {
                    values.onNext(current.concat(app.dispatch.Observable.of(viewModel.mivibexId)));
                }
                return;
            }
            default:
                TrackerRegistry.trackers.forEach(new ViewActionConsumer((ExtraLoggerTask) target, 4));
        }
    }

    /** Kind 10: the text is read as a decimal number; bad text throws NumberFormatException. */
    @Override
    public final Object get() {
        return Integer.parseInt((String) target);
    }

    /** Kind 5: two iterables are equal when they have the same length and equal elements. */
    @Override
    public final app.functions.UnaryFunction equal(Object first) {
        return androidx.recyclerview.widget.p_2.a(this, first);
    }

    @Override
    public final boolean equal(Object first, Object second) {
        final app.functions.Equivalence.EquivalenceStrategy strategy = (app.functions.Equivalence.EquivalenceStrategy) target;
        final java.util.Iterator a = ((Iterable) first).iterator();
        final java.util.Iterator b = ((Iterable) second).iterator();
        while (a.hasNext() && b.hasNext()) {
            if (!strategy.equal(a.next(), b.next())) {
                return false;
            }
        }
        return !a.hasNext() && !b.hasNext();
    }

    /**
     * Kind 8: the ticket screen opens the link its page handed back.
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 8:
                UrlRequester.open((Activity) target, (URI) value);
                return;
            case 9:
                // The video screen only records its drawer's changes.
                LOG.debug("video screen drawer {}", value);
                return;
            case 14: {
                // A tab's tournament goes up as this fragment's result (zenvero_name), which the
                // favourites screen shows.
                final app.ellaro.EllaroFragment fragment = (app.ellaro.EllaroFragment) target;
                final android.content.Intent intent = new android.content.Intent();
                intent.putExtra("zenvero_name", ((Zenvero) value).getName());
                fragment.startIntentForResult(app.dispatch.Maybe.of(intent), true);
                return;
            }
            case 15: {
                // The loaded list shows in the list's container (progressVisibility, as the
                // binding applies it), or the empty view when nothing is followed; the error view
                // (contentVisibility) stays hidden.
                final app.registration.ListPresenter presenter = (app.registration.ListPresenter) target;
                final java.util.List list = (java.util.List) value;
                presenter.contentVisibility.set(android.view.View.GONE);
                presenter.progressVisibility.set(list.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
                presenter.emptyVisibility.set(list.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                presenter.items.onNext(list);
                return;
            }
            case 22:
                // The first loading value that passes the filter dismisses the controls.
                ((mediacontrol.MediaControllerViewModel) target).hideControls();
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 3: {
                // The metadata rows (event_id, name, value) are grouped by event id.
                final java.util.Map<Long, java.util.Set<app.eventstore.EventStore.Metadata>> byEvent =
                        (java.util.Map<Long, java.util.Set<app.eventstore.EventStore.Metadata>>) target;
                final android.database.Cursor cursor = (android.database.Cursor) value;
                while (cursor.moveToNext()) {
                    final long eventId = cursor.getLong(0);
                    java.util.Set<app.eventstore.EventStore.Metadata> set = byEvent.get(eventId);
                    if (set == null) {
                        set = new java.util.HashSet<>();
                        byEvent.put(eventId, set);
                    }
                    set.add(new app.eventstore.EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
            case 12: {
                // A free feature video is played as a live one is (non-members may watch it, one in
                // a window); its page is the feature's video path.
                final jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment fragment =
                        (jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment) target;
                final jp.lanvavex.sumo.app.contents.feature.FeatureVideoInfoResponse response =
                        (jp.lanvavex.sumo.app.contents.feature.FeatureVideoInfoResponse) value;
                return new jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource(response.getVideoId(),
                        response.getVideoURI().orNull(),
                        UrlRequester.buildUri(String.format(java.util.Locale.ROOT, "/api/v2/features/%d/videos/%d",
                                fragment.getFeatureId(), fragment.getVideoId())),
                        response.isPlayableForFree(), app.dispatch.Maybe.empty());
            }
            case 18: {
                // The store's answer (purchased flag and result) is verified with the stored user,
                // checked now.
                final TanimachiVerificationImpl verification = (TanimachiVerificationImpl) target;
                return new PurchaseVerificationFunction(verification,
                        new UserRestorer(verification.application).restore(), DateTime.now()).apply(value);
            }
            case 19:
                return ((ZenveroRepository) target).hasZenvero((Zenvero) value);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /**
     * Kind 17: the launch goes on only when Play services are available; otherwise the code
     * fails the task with its dialog.
     */
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        final GooglePlayServicePreCheckTask task = (GooglePlayServicePreCheckTask) target;
        final int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(task.context);
        if (code == ConnectionResult.SUCCESS) {
            emitter.onComplete();
        } else {
            emitter.onError(new GooglePlayServiceException(code));
        }
    }

    /**
     * Kind 21: the player's data-source load (an Outcome) runs when subscribed; its success value or
     * its failure goes to the Single.
     */
    @Override
    public final void subscribe(SingleEmitter<Object> emitter) {
        final app.dispatch.Outcome outcome;
        try {
            outcome = (app.dispatch.Outcome) ((Thunk) target).get();
        } catch (Throwable t) {
            emitter.tryOnError(t);
            return;
        }
        if (outcome.isFail()) {
            emitter.tryOnError((Throwable) outcome.error().get());
        } else {
            emitter.onSuccess(outcome.value().get());
        }
    }
}
