/*
 * One UnaryFunction class that performs many unrelated small mappings, chosen by an integer tag.
 * When a value is captured, apply skips the switch entirely and uses applyCaptured. Without a
 * capture, each case casts the input to the type it expects, so an input of the wrong type throws
 * ClassCastException. Most cases read a field, test a condition or wrap the input in another type.
 */
package app.functions;


import io.reactivex.rxjava3.core.Single;
import app.dispatch.Outcome;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.util.Pair;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.net.URI;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.domain.auth.AccessToken;
import jp.lanvavex.sumo.domain.auth.AuthHeaders;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;
import jp.lanvavex.sumo.infra.persistence.preference.gcm.RegistrationIdPreference;

import app.dispatch.Maybe;
import app.util.function.PairConsumer;
import app.fragments.KantoVoteBridge;
import app.ids.IdMapper;
import app.inputcontent.CallbackDispatcher;
import app.stats.HeyaStats;
import app.stats.MivibexInfo;
import app.ui3.ZenveroPagerFragment;
import app.util.function.LineSeparators;
import app.watching.PageWebViewClient;
import app.watching.WebViewFragment;
import app.ui2.TitleRouteMatcher;
import app.video.AspectRatioUtils;

import org.joda.time.DateTime;
import org.slf4j.Logger;

public final class MultiCaseMapper<A,B,C> implements UnaryFunction<A,B> {

    public final int tag;

    public MultiCaseMapper(int i) {
        this.tag = i;
    }

    /**
     * A mapper bound to a captured value (VideoActionConsumer's share step). Tag 0 captures the
     * consumer of a video id and its TextureView: given the id it gives the step that looks the
     * TextureView up in a view and hands both over (None when the view has none). Tag 2 captures a
     * function and applies it.
     */
    public Object captured;

    public MultiCaseMapper(Object captured, int i) {
        this.tag = i;
        this.captured = captured;
    }

    /**
     * Every tag other than 0 is treated as a captured function, not only tag 2. For tag 0 the
     * consumer runs inside map, so it runs only when a TextureView was found, and the inner step
     * then yields Unit wrapped in the Maybe.
     */
    private Object applyCaptured(final Object value) {
        if (tag != 0) {
            return ((UnaryFunction) captured).apply(value);
        }
        return new UnaryFunction<Object, Object>() {
            @Override
            public Object apply(Object view) {
                Maybe<TextureView> textureView = Maybe.ofNullable((TextureView) ((View) view).findViewById(R.id.video_view));
                return textureView.map(new UnaryFunction<TextureView, Object>() {
                    @Override
                    public Object apply(TextureView t) {
                        ((PairConsumer) captured).accept2(value, t);
                        return Unit.UNIT;
                    }
                });
            }
        };
    }

    @Override
    public B apply(A value) {
        // A null captured value selects the tag switch, including when the one-argument
        // constructor was used.
        if (captured != null) return (B) applyCaptured(value);
        int i = tag;
        switch (i) {
            case 4:
                String text = (String)value;
                Pattern linebreak = LineSeparators.LINE_BREAK_PATTERN;
                // True for a non-null, non-empty string, so whitespace-only text such as " "
                // counts as non-empty.
                return (B) Boolean.valueOf(text != null && text.length() > 0);
            case 5:
                // instanceof is false for null, so a null fragment gives false instead of
                // throwing.
                return (B) Boolean.valueOf((Fragment) value instanceof ZenveroPagerFragment);
            case 6:
                return (B) LaunchSpeedAnalyzer.InitialTrackingPreference.getAlreadyTracked((LaunchSpeedAnalyzer.InitialTrackingPreference.InitialTrackingFlg) value);
            case 7:
                return (B) TitleRouteMatcher.findTitle((URI) value);
            case 8:
                String source = (String) value;
                String str = VideoActivity.fragmentTag;
                // Runs the dispatcher lazily and reports only whether it succeeded. An Exception
                // it throws is caught into a failed Outcome instead of propagating.
                return (B) Boolean.valueOf(((Outcome) ThunkFactory.wrap(new CallbackDispatcher(source, 8)).compute()).isSuccess());
            case 9:
                Pair2<Integer,String> pair = (Pair2<Integer,String>) value;
                Logger logger = WithZenveroSelectorActivity.logger;
                // Swaps the pair: (3, "x") becomes ("x", 3).
                return (B) new Pair3<>(pair.second(),pair.first());
            case 10:
                return (B) (NavigationDrawerFragment) ((Fragment) value);
            case 11:
                // The cast throws ClassCastException if the view's layout params are not margin
                // params.
                return (B) (ViewGroup.MarginLayoutParams) ((View) value).getLayoutParams();
            case 12:
                return (B) (Integer) ((HeyaStats)value).id;

            case 13:
                return (B) (Integer) ((MivibexInfo.OpponentInfo) value).rests;

            case 14:
                return (B) WebViewFragment.uriFromIntent((Intent) value);

            case 15:
                return (B) Boolean.valueOf((PageWebViewClient)value instanceof KantoVoteBridge);
            case 16:
                AccessToken token = (AccessToken)value;
                // Builds a User from the token's user id and access token; the first argument and
                // the date are fixed and do not depend on the token.
                return (B)new User(false, new DateTime(1974, 1, 1, 0, 0), token.getUserId(), token.getAccessToken());
            case 17:
                int code = ((Integer) value).intValue();
                SumoExceptionConstants login = SumoExceptionConstants.API_ACCESS_SERVICE_UNAVAILABLE;
                // True for one fixed code only, so every other value gives false. A null input
                // throws when it is unboxed.
                return (B) Boolean.valueOf(code == 300600);
            case 18:
                return (B) ((Fragment) value).getParentFragment();

            case 19:
                return (B) (DrawerLayout) value;
            case 20:
                Point point = (Point) value;
                Pair<Double, Double> aspectRatio = AspectRatioUtils.ASPECT_RATIO;
                // True when x is less than y, i.e. taller than wide; a square point such as (100,
                // 100) gives false.
                return (B) Boolean.valueOf(point.x < point.y);
            case 21:
                // The same lookup as the tag-0 captured step, but it returns the Maybe without
                // calling a consumer.
                return (B) Maybe.ofNullable((TextureView) ((View) value).findViewById(R.id.video_view));

            case 22:
                // Ignores its input and returns a new converter on each call.
                return (B) new ValueConverter(25);

            case 23:
                return (B) ((User) value).getAccessToken();
            case 24:
                Integer itemId = (Integer) value;
                return (B) IdMapper.fromId(itemId);
            case 25:
                // Uses the input string as the value of a User-Agent header.
                return (B) new AuthHeaders.BasicHeader("User-Agent", (String) value);
            case 26:
                // Wraps the user in an RxJava Single that emits it as soon as it is subscribed to.
                return (B) io.reactivex.rxjava3.core.Single.just((User)value);
            case 27:
                RegistrationIdPreference.RegistrationId registration = (RegistrationIdPreference.RegistrationId) value;
                return (B) registration.registrationId;

            default:
                // Converts a java.net.URI to an Android Uri through its string form. Tags below 4
                // or above 27 reach this case when nothing is captured.
                return (B) Uri.parse(((URI) value).toString());
        }
    }

}
