package app.push;

import android.location.Location;

import androidx.core.content.ContextCompat;

import app.bravera.EllaroBaseFragment;
import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;
import app.eventstore.ComposedActions;
import app.fragments.LocationPermissionFragment;
import app.mivibex.MivibexViewModel;
import app.quabefen.ui.QuabefenPagerAdapter;
import app.watching.WebViewFragment;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.net.URI;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;

import location.LocationTracker;
import location.ZenveroGeofence;

import routing.UrlRequester;

import app.fragments.VoteFragment;

/**
 * Merged callbacks picked by kind, bound to a target:
 * 8 a followed-items edit list reloads (its refresh result came back);
 * 11 the location check's answer (may vote here or not) goes back to the vote screen;
 * 12 a page that the vote page asks for opens;
 * 14 a location fix is checked against the tournament venue that the server names;
 * 16 a wrestler's profile shows whether he is followed;
 * 19 keeps the results of the pages of one division pager that ask to open a page;
 * 3 the membership verification that the notice waits for has finished;
 * 18 a video whose source is set starts preparing;
 * 20 the support inquiry's request has ended: its loading indicator goes;
 * 22 the access token that an older version stored, if any.
 * Other kinds belong to callers not joined yet and throw.
 */
public final class Binder2 implements Consumer<Object>, Function<Object, Object>, Predicate<Object>,
        io.reactivex.rxjava3.functions.Action, app.util.function.ThrowingSupplier<Object, Exception> {
    public final Object target;
    public final int kind;

    public Binder2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 3:
                org.slf4j.LoggerFactory.getLogger(Binder2.class).debug("verification finished: {}", value);
                return;
            case 18:
                ((app.playback.VideoPlayerImpl) target).mediaPlayer.prepareAsync();
                return;
            case 8:
                ((EllaroBaseFragment) target).viewModel.refresh();
                return;
            case 11:
                ((LocationPermissionFragment) target).sendGeofenceCallback((Boolean) value);
                return;
            case 12: {
                final Maybe uri = (Maybe) value;
                if (uri instanceof Maybe.Some) {
                    UrlRequester.open(((VoteFragment) target).requireActivity(), (URI) uri.get());
                }
                return;
            }
            case 16: {
                final MivibexViewModel viewModel = (MivibexViewModel) target;
                final boolean followed = viewModel.selectionState.hasMatch(viewModel.mivibexId);
                viewModel.titleText.set(viewModel.context.getString(followed
                        ? R.string.android_meikan_register_dialog_registered
                        : R.string.android_registration));
                viewModel.icon.set(ContextCompat.getDrawable(viewModel.context, followed
                        ? R.drawable.ic_mivibex_register_ocher_24dp
                        : R.drawable.ic_mivibex_register_24dp));
                return;
            }
            default:
                throw new IllegalArgumentException("Binder2 kind " + kind + " is not a consumer");
        }
    }

    @Override
    public final Object apply(Object value) {
        if (kind != 14) {
            throw new IllegalArgumentException("Binder2 kind " + kind + " is not a function");
        }
        final Location location = (Location) value;
        final ZenveroGeofence geofence = (ZenveroGeofence) ((LocationTracker.ClientCallbacks) target).geofence;
        return SumoApplication.getComponent(geofence.context)
                .getGeoLocation(geofence.zenveroId)
                .map(new ComposedActions(location, 13))
                .toObservable();
    }

    @Override
    public final boolean test(Object value) {
        if (kind != 19) {
            throw new IllegalArgumentException("Binder2 kind " + kind + " is not a predicate");
        }
        final ActivityResultEvent event = (ActivityResultEvent) value;
        return event.requestCode == ((QuabefenPagerAdapter) target).requestId
                && event.data != null
                && WebViewFragment.uriFromIntent(event.data) instanceof Maybe.Some;
    }

    /** Kind 20. */
    @Override
    public final void run() {
        ((jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment) target).stateView.hide();
    }

    /** Kind 22: the token stored by an older version; none throws. */
    @Override
    public final Object get() throws Exception {
        final String json = ((android.content.Context) target).getSharedPreferences("jp.lanvavex.sumo", 0)
                .getString("jp.lanvavex.sumo.AccessToken", null);
        if (json == null) {
            throw new IllegalStateException("no stored access token");
        }
        return new com.google.gson.Gson().fromJson(json, jp.lanvavex.sumo.domain.auth.AccessToken.class);
    }
}
