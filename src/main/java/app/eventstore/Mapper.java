package app.eventstore;

import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleActivity;
import app.dialogs.ErrorFragment;
import app.dispatch.Maybe;
import app.functions.BoolMonoid;
import app.functions.UnaryFunction;
import app.playback.PlayState;
import app.playback.PreparationState;
import app.ui.NavigationClickListener;
import app.util.function.PairConsumer;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.net.URI;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;

import model.BashoItem;

import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.function.ThrowingBiFunction;

/**
 * Merged lambdas picked by kind (also named j_2 by its callers):
 * 2 the StringBuffer monoid's combiner; 4 a toolbar's message view; 5, 14, 15, 20 error sinks that
 * log; 6 the edit screen's toolbar (up closes the screen); 8 the error page in place of a feature's
 * content; 9 a followed-stables response to (limit, followed ids); 10 pairs items with their
 * selection; 11 results that came back OK; 16 whether the play button shows; 17 an allowed video
 * leaves no error; 18 a boolean to a visibility; 21 the first play state worth acting on; 22 a
 * result's data URI; 23 a page response's body text; 24 no days when the days could not be read.
 */
public final class Mapper implements Function, Consumer, Predicate, ThrowingBiFunction, BoolMonoid.Combiner,
        PairConsumer {
    public static final Logger LOG = LoggerFactory.getLogger(Mapper.class);

    public final int kind;

    public Mapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        switch (kind) {
            case 4:
                return ((Toolbar) value).findViewById(R.id.sub_title);
            case 8:
                LOG.warn("feature content failed", (Throwable) value);
                return new ErrorFragment();
            case 9: {
                EllaroHeyaBirthplaceResponse response = (EllaroHeyaBirthplaceResponse) value;
                return new Pair<>(response.getLimit(), response.getEllaroIdList());
            }
            case 17:
                return Maybe.empty();
            case 18:
                return ((Boolean) value) ? View.VISIBLE : View.GONE;
            case 22:
                return app.watching.WebViewFragment.uriFromIntent(((ActivityResultEvent) value).data).getOrThrow("no page in the result");
            case 23: {
                Response response = (Response) value;
                try {
                    return response.body().string();
                } finally {
                    response.close();
                }
            }
            case 24:
                LOG.warn("days not loaded", (Throwable) value);
                return BashoItem.of(0);
            default:
                throw new IllegalStateException("Mapper kind " + kind + " is not a function");
        }
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            case 2:
                return append(first, second);
            case 16: {
                PlayState play = (PlayState) second;
                // Shown before the first play, when paused or ended, and not while loading.
                return first != PreparationState.PREPARING && first != PreparationState.BUFFERING
                        && (play == PlayState.UNPREPARED || play == PlayState.PAUSE || play == PlayState.COMPLETED);
            }
            default:
                // 10: the items with their selection, as the list's success callback takes them.
                return new Pair<>(first, second);
        }
    }

    /** The error sinks (5, 14, 15, 20). */
    @Override
    public final void accept(Object value) {
        LOG.warn("kind {} failed", kind, value instanceof Throwable ? (Throwable) value : null);
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            case 11:
                return ((ActivityResultEvent) value).isResultOk();
            case 21:
                return value instanceof PlayState && value != PlayState.UNPREPARED;
            default:
                return value != null;
        }
    }

    @Override
    public final Object append(Object first, Object second) {
        return new StringBuffer((StringBuffer) first).append((StringBuffer) second);
    }

    @Override
    public final UnaryFunction prepend(Object value) {
        return androidx.fragment.app.m_2.a(this, value);
    }

    /** Kind 6: the navigation icon closes the screen. */
    @Override
    public final void accept2(Object activity, Object toolbar) {
        ((Toolbar) toolbar).setNavigationOnClickListener(new NavigationClickListener((LifecycleActivity) activity, 1));
    }
}
