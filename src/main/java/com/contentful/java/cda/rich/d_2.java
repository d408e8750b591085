/*
 * Bundles many small callbacks into one class whose behaviour is chosen by the integer e given at
 * construction. Each of accept2, get, test, apply and accept switches on e and runs one branch, so
 * one instance can act as a supplier, predicate, mapper, consumer or comparator. Any e that a
 * method's cases do not name falls to that method's default branch. The ordering, equivalence and
 * semigroup members ignore e and pass this instance on to OrdUtils or to wrapper functions.
 */
package com.contentful.java.cda.rich;

import app.functions.Monoid.Semigroup;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.core.Single;
import android.view.View;
import android.webkit.CookieManager;

import androidx.appcompat.widget.Toolbar;

import push.PushCodecs;

import app.playback.PlayState;
import playback.PlaybackHolder;
import app.playback.PreparationState;

import codec.MessageEncoder;
import message.PushMessage;

import app.ui.NavigationClickListener;


import app.callbacks.ActivityResultEvent;

import models.Wrapper;

import paging.PagingState;

import routing.UrlRequester;

import screens.ScreenHolder;


import app.common.Logs;

import app.fragments.VoteFragment;

import app.functions.Equivalence;
import app.functions.Ord2;
import app.functions.BoolMonoid;
import app.functions.ObjectMapper;
import app.functions.Pair3;
import app.functions.Thunk;
import app.functions.Unit;
import app.functions.MenuDispatchFunction;
import app.functions.UnaryFunction;
import app.functions.OrdUtils;
import app.functions.Ordering;
import app.functions.ComposedFunction3;

import app.dispatch.Observable;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;

import app.callbacks.LifecycleActivity;

import app.util.function.PairConsumer;

import util.function.ThrowingBiFunction;
import util.function.ThrowingFunction;
import util.function.ThrowingPredicate;

import jp.lanvavex.sumo.app.activities.detail.ColumnArticleDetailActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.app.contents.parts.view.ChildFocusCancelScrollView;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import org.slf4j.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class d_2 implements RichTextFactory.Supplier, Equivalence.EquivalenceSource, Ord2.SimpleComparator, Semigroup, PairConsumer, ThrowingFunction, ThrowingPredicate, ThrowingBiFunction, ChildFocusCancelScrollView.OnScrollListener, Action, io.reactivex.rxjava3.functions.Consumer {
    /**
     * This is a final selector, so an instance keeps one behaviour for its whole life. For
     * example, e = 3 makes apply encode a PushMessage, while e = 4 reaches apply's default branch
     * and unwraps a Wrapper.
     */
    public final int e;

    public d_2(int i) {
        this.e = i;
    }

    /**
     * With e = 7 the pair is an activity and its toolbar. Any other e treats the pair as a URL and
     * a cookie string.
     */
    @Override
    public final void accept2(Object obj, Object obj2) {
        switch (this.e) {
            case 7:
                LifecycleActivity lifecycleActivity = (LifecycleActivity) obj;
                Toolbar toolbar = (Toolbar) obj2;
                String str = ColumnArticleDetailActivity.fragmentTag;
                toolbar.setNavigationOnClickListener(new NavigationClickListener(lifecycleActivity, 1));
                return;
            default:
                String str2 = (String) obj;
                String str3 = (String) obj2;
                Logger logger = VoteFragment.LOG;
                // This stores str3 as a cookie for the URL str2 in the process-wide WebView
                // CookieManager.
                CookieManager.getInstance().setCookie(str2, str3);
                return;
        }
    }

    @Override
    public final void onScroll() {
        int i = ChildFocusCancelScrollView.NONE;
    }

    /**
     * e = 0 builds a new CDARichTableCell. Every other value builds a new CDARichListItem.
     */
    @Override
    public final Object get() {
        switch (this.e) {
            case 0:
                return new CDARichTableCell();
            default:
                return new CDARichListItem();
        }
    }

    /**
     * e = 12 checks an activity result, e = 16 passes a Boolean through, and any other e tests
     * whether an Integer is the last page index.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.e) {
            case 12:
                ActivityResultEvent it = (ActivityResultEvent) obj;
                Logger logger = VoteFragment.LOG;
                // This is true only when mapping the event's data with ObjectMapper(24) gives a
                // Maybe.Some.
                return it.getData().map(new ObjectMapper(24)) instanceof Maybe.Some;
            case 16:
                Boolean it2 = (Boolean) obj;
                Logger logger2 = VideoPlaybackFragment.LOG;
                return it2.booleanValue();
            default:
                Integer it3 = (Integer) obj;
                Observable<Integer> pageKeys = PagingState.Pager.pageKeys;
                // The value is compared against the last index of pageKeys. With 5 keys, 4 passes
                // and 3 fails, and with no keys the target is -1.
                return it3.intValue() == PagingState.Pager.pageKeys.size() - 1;
        }
    }

    /**
     * e = 3 serialises a push message, 8 rewrites a deep-link URI, 10 and 11 derive share data
     * from a feature video response, 15 turns an error into a failed Single, 19 reads whether a
     * result was OK, and any other e unwraps a Wrapper.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.e) {
            case 3:
                PushMessage message = (PushMessage) obj;
                MessageEncoder<PushMessage> messageEncoder = PushCodecs.encoder;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    messageEncoder.encode(message, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                // If encode throws IOException, the exception is dropped and the bytes written
                // before the failure are returned, which may be an empty array.
                return byteArrayOutputStream.toByteArray();
            case 8:
                URI uri = (URI) obj;
                Logger logger = WithZenveroSelectorActivity.logger;
                // Only URIs with the jpdwangosumo scheme and a whole path like
                // /banzukehyo/basho/42/kakuzuke/3 are rewritten. The second group takes one digit,
                // so a path ending in kakuzuke/12 fails and the URI is returned unchanged.
                if ("jpdwangosumo".equals(uri.getScheme()) && Pattern.matches("/banzukehyo/basho/([0-9]+)/kakuzuke/([0-9])", uri.getPath())) {
                    Matcher matcher = Pattern.compile("/banzukehyo/basho/([0-9]+)/kakuzuke/([0-9])").matcher(uri.getPath());
                    // matches() must run before group(), or group() throws IllegalStateException.
                    // For "/banzukehyo/zenvero/42/kakuzuke/3", zenveroId is "42" and kakuzukeId is
                    // "3".
                    matcher.matches();
                    // The groups become the zenveroId and kakuzukeId parameters of a URI for
                    // /api/v1/banzukehyo. The path above gives zenveroId 42 and kakuzukeId 3.
                    uri = UrlRequester.buildUri("/api/v1/banzukehyo", LinkedKeyMap.fromIterable(Observable.of(new Pair3("zenveroId", matcher.group(1)), new Pair3("kakuzukeId", matcher.group(2)))).toMap());
                }
                return uri;
            case 10:
                FeatureVideoInfoResponse response = (FeatureVideoInfoResponse) obj;
                return response.getShareMessage();
            case 11:
                FeatureVideoInfoResponse response2 = (FeatureVideoInfoResponse) obj;
                return FeatureVideoFragment.createShareEvent(response2);
            case 15:
                Throwable it = (Throwable) obj;
                Logger logger2 = TanimachiVerificationImpl.LOG;
                // The incoming throwable is not carried into the result. Every error becomes the
                // same BILLING_VERIFY_ERROR SumoException inside Single.error.
                return Single.error(SumoExceptionConstants.BILLING_VERIFY_ERROR.toSumoException(null));
            case 19:
                ActivityResultEvent it2 = (ActivityResultEvent) obj;
                return it2.isResultOk();
            default:
                return ((Wrapper) obj).value();
        }
    }

    /**
     * e = 6 shows a view and e = 9 logs an initializer failure at warn level. The other cases read
     * static fields and return without using their argument.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.e) {
            case 6:
                ((View) obj).setVisibility(0);
                return;
            case 9:
                Throwable th = (Throwable) obj;
                Logger logger = Logs.logger;
                logger.warn("Error in Initializer tasks", th);
                return;
            case 14:
                ActivityResultEvent event = (ActivityResultEvent) obj;
                // getClass() only dereferences ScreenHolder.screen, so this throws
                // NullPointerException when that field is null. The default branch does the same
                // with PlaybackHolder.instance.
                ScreenHolder.screen.getClass();
                return;
            case 17:
                Throwable error = (Throwable) obj;
                Logger logger2 = VideoPlaybackFragment.LOG;
                return;
            case 20:
                Throwable it = (Throwable) obj;
                Logger logger3 = VideoPlaybackFragment.LOG;
                return;
            case 21:
                Throwable it2 = (Throwable) obj;
                Logger logger4 = VideoPlaybackFragment.LOG;
                return;
            case 22:
                Throwable error2 = (Throwable) obj;
                Logger logger5 = VideoPlaybackFragment.LOG;
                return;
            default:
                Unit it3 = (Unit) obj;
                PlaybackHolder.instance.getClass();
                return;
        }
    }

    /**
     * Returns the PreparationState unchanged, so the PlayState argument never affects the result.
     */
    @Override
    public final Object apply(Object obj, Object obj2) {
        PreparationState state = (PreparationState) obj;
        PlayState prePlayScreen = (PlayState) obj2;
        Logger logger = VideoPlaybackFragment.LOG;
        return state;
    }

    @Override
    public final void run() {
        Logger logger = SupportDeskInquiryFragment.LOG;
    }

    /**
     * This member and those below it do not switch on e. Each hands this instance, with its
     * arguments, to an OrdUtils helper or to a MenuDispatchFunction or ComposedFunction3 wrapper.
     */
    @Override
    public final Object sum(Object obj, Thunk thunk) {
        return OrdUtils.sum(this, obj, thunk);
    }

    @Override
    public final Object multiply1p(int i, Object obj) {
        return OrdUtils.multiply1p(this, i, obj);
    }

    @Override
    public final Object append(Object obj, Object obj2) {
        return OrdUtils.append(this, obj, obj2);
    }

    @Override
    public final UnaryFunction prepend(Object obj) {
        return new MenuDispatchFunction(0, this, obj);
    }

    @Override
    public final Ord2 ord() {
        return OrdUtils.ord(this);
    }

    @Override
    public final BoolMonoid.Combiner dualCombiner() {
        return OrdUtils.dualSemigroup(this);
    }

    @Override
    public final Equivalence equal() {
        return OrdUtils.equality(this);
    }

    @Override
    public final boolean equal(Object obj, Object obj2) {
        return OrdUtils.isEqual(this, obj, obj2);
    }

    @Override
    public final UnaryFunction equal(Object obj) {
        return OrdUtils.equalTo(this, obj);
    }

    @Override
    public final Equivalence.EquivalenceStrategy then(UnaryFunction unaryFunction, Equivalence equivalence) {
        return OrdUtils.thenEqual(this, unaryFunction, equivalence);
    }

    @Override
    public final Ord2.Comparator2 dual() {
        return OrdUtils.dualOrd(this);
    }

    @Override
    public final UnaryFunction compare(Object obj) {
        return new ComposedFunction3(1, this, obj);
    }

    @Override
    public final Ord2.Comparator2 then(UnaryFunction unaryFunction, Ord2 ord2) {
        return OrdUtils.thenOrd(this, unaryFunction, ord2);
    }

    @Override
    public final Ordering compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        Ord2<BigInteger> ord2 = Ord2.BIG_INTEGER_ORD;
        int compareTo = comparable.compareTo(comparable2);
        // The sign of compareTo picks the Ordering. Comparing 3 with 5 gives LT, 5 with 3 gives
        // GT, and equal values give EQ. Both casts to Comparable throw ClassCastException for
        // other types.
        return compareTo == 0 ? Ordering.EQ : compareTo > 0 ? Ordering.GT : Ordering.LT;
    }
}
