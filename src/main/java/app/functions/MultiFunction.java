/*
 * Packs many small callbacks into one class that implements several functional interfaces at once:
 * an RxJava Consumer, a throwing function, predicate and bi-function, an equivalence source and a
 * BoolMonoid combiner. The int given to the constructor picks the body that accept, apply, the
 * two-argument apply and test run. equal, prepend and append ignore kind and behave the same for
 * every instance. Each body casts its arguments, so a kind must only be used through the interface
 * and with the input types its case expects.
 */
package app.functions;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Single;
import java.net.URI;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;
import jp.lanvavex.sumo.infra.widget.mediacontroller.MediaControllerView;
import app.api.ErrorMapper;
import app.callbacks.ActivityResultEvent;
import app.config.AppStrings;
import app.dispatch.Maybe;
import errors.SumoException;
import app.fragments.VoteFragment;
import app.bravera.EllaroBaseFragment;
import app.watching.WebViewFragment;
import app.playback.PlayState;
import app.playback.PreparationState;
import app.query.Action;
import util.function.ThrowingBiFunction;
import util.function.ThrowingFunction;
import util.function.ThrowingPredicate;
import app.value.ValueHolder;

import org.slf4j.Logger;

public final class MultiFunction
        implements Equivalence.EquivalenceSource,
        BoolMonoid.Combiner,
        Consumer, ThrowingFunction, ThrowingPredicate, ThrowingBiFunction {
    // selects which of the bundled bodies runs in each method
    public final int kind;

    public MultiFunction(int i) {
        this.kind = i;
    }

    @Override
    public final UnaryFunction equal(Object obj) {
        // Passes this instance and the argument on to an external helper, whose result becomes the
        // UnaryFunction.
        return androidx.recyclerview.widget.p_2.a(this, obj);
    }

    @Override
    public final void accept(Object obj) {
        // Only kinds 2, 3 and 9 have their own case here; every other kind, including kinds meant
        // for other methods, runs the default body.
        switch (this.kind) {
            case 2:
                ((Action) obj).perform();
                return;
            case 3:
                Throwable error = (Throwable) obj;
                // Calling getClass dereferences the logger, so this throws NullPointerException if
                // the field is null; the throwable itself is not passed anywhere.
                WelcomeActivity.LOG.getClass();
                return;
            case 9:
                // Kind 9 only reads the label and returns, so accepting a value has no further
                // effect.
                String label = AppStrings.LABEL;
                return;
            default:
                // The cast throws unless the argument is a PreparationState.
                PreparationState progress = (PreparationState) obj;
                VideoPlaybackFragment.LOG.getClass();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 4:
                Throwable t = (Throwable) obj;
                Logger logger = FeatureVideoFragment.logger;
                // Kind 4 maps any throwable to an empty Maybe, so an error becomes "no value"
                // downstream.
                return Maybe.empty();
            case 6:
                ActivityResultEvent event = (ActivityResultEvent) obj;
                Logger logger2 = TorikumiVideoFragment.LOGGER;
                // Kind 6 unwraps the container returned by uriFromIntent with get and casts the
                // content to URI, whereas kind 7 returns the container unopened.
                return (URI) WebViewFragment.uriFromIntent(event.data).get();
            case 7:
                ActivityResultEvent event2 = (ActivityResultEvent) obj;
                Logger logger3 = VoteFragment.LOG;
                return WebViewFragment.uriFromIntent(event2.data);
            case 8:
                Throwable e = (Throwable) obj;
                Logger logger4 = TanimachiVerificationImpl.LOG;
                // Exceptions that are not already SumoException are converted by ErrorMapper, and
                // existing ones pass unchanged, so the returned failing Single always carries a
                // SumoException.
                return Single.error(!(e instanceof SumoException) ? ErrorMapper.toSumoException(e) : e);
            case 15:
                return ((PlaybackSource) obj).progress;
            default:
                Object uiState = (kotlin.Unit) obj;
                int defaultInt = MediaControllerView.defaultInt;
                // Returns the shared Unit.UNIT for any argument that passes the kotlin.Unit cast.
                return Unit.UNIT;
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (kind) {
            case 11:
                PreparationState progress = (PreparationState) obj;
                PlayState state = (PlayState) obj2;
                Logger logger = VideoPlaybackFragment.LOG;
                // Kind 11 is true only when the state is PLAYING; the preparation state is not
                // consulted.
                return state == PlayState.PLAYING;
            default:
                PreparationState progress2 = (PreparationState) obj;
                PlayState state2 = (PlayState) obj2;
                Logger logger2 = VideoPlaybackFragment.LOG;
                // True while preparation is not finished or once playback is READY: (PREPARING,
                // PLAYING) gives true, while PLAYING with any other preparation state gives false.
                return progress2 == PreparationState.UNPREPARED
                        || progress2 == PreparationState.PREPARING
                        || state2 == PlayState.READY;
        }
    }

    @Override
    public final boolean equal(Object obj, Object obj2) {
        ValueHolder d = (ValueHolder) obj;
        ValueHolder oth = (ValueHolder) obj2;
        // The getClass calls throw NullPointerException for a null argument; apart from that,
        // every pair of ValueHolders counts as equal.
        d.getClass();
        oth.getClass();
        return true;
    }

    @Override
    public final UnaryFunction prepend(Object obj) {
        // Passes this instance and the argument on to an external helper, whose result becomes the
        // UnaryFunction.
        return androidx.fragment.app.m_2.a(this, obj);
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 5:
                ActivityResultEvent event = (ActivityResultEvent) obj;
                int tabIndex = EllaroBaseFragment.tabIndex;
                // True only for results whose request code equals the ellaro_list_refresh resource
                // id.
                return event.requestCode == R.id.ellaro_list_refresh;
            case 10:
                Boolean bool = (Boolean) obj;
                Logger logger = VideoPlaybackFragment.LOG;
                // Unboxing a null Boolean throws NullPointerException; kind 10 and the default
                // behave identically.
                return bool;
            default:
                Boolean bool2 = (Boolean) obj;
                Logger logger3 = VideoPlaybackFragment.LOG;
                return bool2;
        }
    }

    @Override
    public final Object append(Object obj, Object obj2) {
        // Both arguments must be non-null Doubles; for example 1.5 and 2.0 combine to 3.5.
        double d = ((Double) obj).doubleValue();
        double d2 = ((Double) obj2).doubleValue();
        Monoid<Integer> monoid = Monoid.INT_SUM;
        return Double.valueOf(d + d2);
    }
}
