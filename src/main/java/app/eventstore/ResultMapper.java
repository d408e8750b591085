/*
 * Stateless callbacks whose only field is caseId. The id picks the branch in the single-argument
 * apply and in accept. The other methods ignore it and each do one fixed thing: multiplying two
 * Doubles, combining three Booleans with and, unwrapping a Boolean, or passing a PlayState
 * through.
 */
package app.eventstore;

import android.database.Cursor;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.contents.feature.FeatureDetailFragment;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import jp.lanvavex.sumo.domain.honbasho.torikumi.LatestTorikumiDayNumber;
import jp.lanvavex.sumo.domain.honbasho.torikumi.TorikumiDayNumberMapper;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;

import loading.ContentLoader;
import app.playback.PlayState;
import app.playback.VideoPlayerImpl;
import app.stats.HeyaStats;


/** Stateless callbacks whose behaviour is selected by a case id. */
public final class ResultMapper implements EventStore.DatabaseOperation, app.functions.Monoid.Semigroup, io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Predicate, io.reactivex.rxjava3.functions.BiFunction, io.reactivex.rxjava3.functions.Function3 {

    /**
     * Only the single-argument apply and accept read this.
     */
    public final int caseId;

    public ResultMapper(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object apply(Object arg0) {
        switch (this.caseId) {
            case 0: {
                Cursor target = (Cursor) arg0;
                // Case 0 advances the cursor and returns whether a row was there, as a boxed
                // Boolean.
                return target.moveToNext();
            }
            case 2: {
                Toolbar target = (Toolbar) arg0;
                // Returns null when the toolbar has no register_count view.
                return (TextView) target.findViewById(R.id.register_count);
            }
            case 4: {
                FeatureVideoInfoResponse target = (FeatureVideoInfoResponse) arg0;
                return FeatureDetailFragment.newInstance(target);
            }
            case 5: {
                EllaroHeyaBirthplaceResponse target = (EllaroHeyaBirthplaceResponse) arg0;
                return HeyaStats.fromResponse(target);
            }
            case 6: {
                EllaroHeyaBirthplaceResponse target = (EllaroHeyaBirthplaceResponse) arg0;
                // Case 6 pairs the limit with the id list.
                return new Pair(Integer.valueOf(target.getLimit()), target.getEllaroIdList());
            }
            case 7: {
                Throwable target = (Throwable) arg0;
                // Case 7 replaces any incoming error with a NO_VIDEO_INFO video error, so
                // downstream sees a single error type.
                return io.reactivex.rxjava3.core.Single.error(new VideoErrorType.VideoErrorException(VideoErrorType.NO_VIDEO_INFO));
            }
            case 11: {
                app.dispatch.Maybe target = (app.dispatch.Maybe) arg0;
                io.reactivex.rxjava3.core.Maybe result;

                // Only app.dispatch.Maybe.Some values are unwrapped; any other value maps to io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty.INSTANCE. An
                // unwrapped null throws "item is null".
                if (target instanceof app.dispatch.Maybe.Some) {
                    // A Some holding null reaches the "item is null" throw below.
                    Float maybe = (Float) target.orElse(null);

                    if (maybe == null) {
                        NullPointerException NullPointerException;
                        NullPointerException = new NullPointerException("item is null");
                        throw NullPointerException;
                    }

                    result = new io.reactivex.rxjava3.internal.operators.maybe.MaybeJust(maybe);
                } else {
                    result = io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty.INSTANCE;
                }

                return result;
            }
            case 15:
                return TorikumiDayNumberMapper.toTorikumiDay((LatestTorikumiDayNumber) arg0);
            // Every id without its own branch, including those meant for other methods, returns
            // Unit.UNIT.
            default:
                return app.functions.Unit.UNIT;
        }
    }

    @Override
    public final void accept(Object arg0) {
        switch (this.caseId) {
            case 8: {
                Throwable target = (Throwable) arg0;
                TanimachiVerificationImpl.logger.getClass();
                break;
            }
            case 9: {
                Throwable target = (Throwable) arg0;
                String fragmentTag = ContentLoader.fragmentTag;
                break;
            }
            default: {
                Throwable throwable = (Throwable) arg0;
                // Ids other than 8 and 9 log the throwable as a warning under
                // "onSurfaceTextureAvailable".
                VideoPlayerImpl.logger.warn("onSurfaceTextureAvailable", throwable);
                break;
            }
        }
    }

    @Override
    public final void run() {
        WelcomeActivity.LOG.getClass();
    }

    @Override
    public final app.functions.UnaryFunction prepend(Object item) {
        // Delegates to androidx.fragment.app.m_2.a with this instance and the item.
        return androidx.fragment.app.m_2.a(this, item);
    }

    @Override
    public final Object append(Object previous, Object item) {
        Double previousNumber = (Double) previous;
        Double number = (Double) item;
        // For example, previous 2.0 and item 3.0 give 6.0; a null argument throws on unboxing.
        return number * previousNumber.doubleValue();
    }

    @Override
    public final Object apply(Object arg0, Object arg1, Object arg2) {
        Boolean first = (Boolean) arg0;
        Boolean second = (Boolean) arg1;
        Boolean third = (Boolean) arg2;
        // && short-circuits: (true, false, null) returns false without unboxing the third
        // argument, while a null that has to be read throws NullPointerException.
        return first && second && third;
    }

    @Override
    public final boolean test(Object arg0) {
        Boolean target = (Boolean) arg0;
        // A null Boolean throws NullPointerException on unboxing.
        return target.booleanValue();
    }

    @Override
    public final Object apply(Object arg0, Object arg1) {
        app.functions.Unit result = (app.functions.Unit) arg0;
        PlayState target = (PlayState) arg1;
        // The Unit is dropped and the PlayState is returned unchanged.
        return target;
    }
}
