/*
 * Pairs a payload with an integer tag so that one Thunk class can run several deferred actions. f
 * switches on the tag and casts the payload to the type that branch needs. Tag 0 runs a throwing
 * supplier and wraps its result in an Outcome. Tag 1 reads a URI from the video activity's intent
 * and hands any converted value to a consumer. Tag 2 builds a favorites sorted source, and every
 * other tag takes the head of the repository's current result.
 */
package app.functions;


import app.dispatch.Outcome;
import app.milevan.ZenveroRepository;
import app.callbacks2.VideoConsumer;
import app.favorite.FavoriteList;
import routing.UrlRequester;
import app.util.function.ThrowingSupplier;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

public final class ActionThunk implements Thunk {
    public final Object payload;
    public final int tag;
    /**
     * The tag must agree with the payload's runtime type, or the cast in f throws
     * ClassCastException.
     */
    public ActionThunk(Object obj, int i) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public Object f() {
        int i = tag;
        Object payload = this.payload;
        switch (i) {
            case 0:
                ThrowingSupplier throwingSupplier = (ThrowingSupplier) payload;
                // Any Exception from the supplier becomes a failed Outcome instead of propagating.
                // Errors still propagate.
                try {
                    return Outcome.success(throwingSupplier.get());
                } catch (Exception e) {
                    return Outcome.failure(e);
                }

            case 1:
                VideoActivity videoActivity = (VideoActivity) payload;
                String str = VideoActivity.fragmentTag;

                // Each later stage runs only if the one before it produced a value, so an intent
                // without a usable URI does nothing. This branch returns Unit.UNIT either way.
                UrlRequester.getUri(videoActivity.getIntent()).map(new MappingFunction2(12)).flatMap(new ValueConverter(14)).ifPresent(new VideoConsumer(videoActivity, 0));
                return Unit.UNIT;
                case 2: return ((FavoriteList)payload).createSortedSource();
            default:
                return (Zenvero) ((ZenveroRepository) payload).findCurrentZenvero().head();
        }
    }
}
