/*
 * A third bundle of one-argument functions picked by kind, mostly small mappers and predicates
 * over URIs, intents, regex matches, views, pairs and API responses. Each case casts its argument
 * to the type it expects, so kind and input type must match. Kind 13 blocks the calling thread
 * until a Single finishes, and kind 17 rethrows the exception it receives. Kinds with no case,
 * such as 0, 4, 5 and 7, fall to the default, which wraps the String in a Token.
 */
package app.functions;

import app.dispatch.NaturalNumber;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

import app.ui2.TitleRouteMatcher;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.dispatch.Outcome;
import app.dispatch.Token;
import app.tasks.CallbackDispatcher;
import app.fragments.RankingsFragment;
import ellaro.MivibexFragment;
import app.navigation.model.NavigationItem;
import app.net.HttpErrorException;
import app.links.UriRoutes;
import app.stats.MivibexInfo;
import app.ui.ErrorTextHandler;
import app.watching.PageWebViewClient;
import app.watching.WebViewFragment;
import com.contentful.java.cda.rich.CdaRichFunctionDispatcher;
import com.contentful.java.cda.rich.CdaRichMiscDispatcher;

import org.slf4j.Logger;

public final class ValueConverter implements UnaryFunction {
    // selects which of the bundled function bodies runs
    public final int kind;

    public ValueConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 gives FALSE for any input.
                return Boolean.FALSE;
            case 2:
                return ((Pair2) obj).second();
            case 3:
                return ((NaturalNumber) obj).value;
            case 6:
                // A null Character throws NullPointerException on unboxing.
                return Character.isWhitespace(((Character) obj).charValue());
            case 8:
                // findViewById gives null when the toolbar has no main_title view.
                Maybe treeEntry = Maybe.of(((Toolbar) obj).findViewById(R.id.main_title));
                return treeEntry;
            case 9:
                return ((TitleRouteMatcher.TitleRelatedPatterns) obj).title;
            case 10:
                // getPath is null for an opaque URI.
                return ((URI) obj).getPath();
            case 11:
                return SupportDeskActivity.extractHelpUri((Intent) obj);
            case 12:
                NavigationItem paths = (NavigationItem) obj;
                Logger logger2 = TanimachiActivity.logger;
                return TanimachiActivity.navigationPathsById.getValue(paths.navigationId);
            case 13:
                Fragment fragment = (Fragment) obj;
                String str2 = VideoActivity.fragmentTag;
                // The fragment must be a TorikumiVideoFragment; its video info is mapped twice,
                // and an error is replaced by the value from CdaRichMiscDispatcher 14. blockingGet
                // then waits on the calling thread until one of the two is available.
                Single source = ((TorikumiVideoFragment) fragment).getVideoInfoSource();
                SingleMap mapped = new SingleMap<>(source, new CdaRichFunctionDispatcher(13));
                SingleMap mapped2 = new SingleMap<>(mapped, new CallbackDispatcher(10));
                return (Maybe) new SingleOnErrorReturn<>(mapped2, new CdaRichMiscDispatcher(14), null).blockingGet();
            case 14:
                Matcher text = (Matcher) obj;
                String str3 = VideoActivity.fragmentTag;
                return text.group(1);
            case 15:
                String text2 = (String) obj;
                String str4 = VideoActivity.fragmentTag;
                // Wraps the text in an ErrorTextHandler with the constant 1, runs it through
                // Outcome.of and unwraps the result; the cast expects get to return an Outcome.
                return ((Outcome) Outcome.of(new ErrorTextHandler(text2, 1)).get()).value();
            case 16:
                return WebViewFragment.uriFromIntent((Intent) obj);
            case 17:
                IllegalArgumentException e = (IllegalArgumentException) obj;
                Logger logger3 = WithZenveroSelectorActivity.logger;
                throw e;
            case 18:
                Fragment fragment2 = (Fragment) obj;
                Logger logger4 = PortalActivity.LOG;
                return (WebViewFragment) fragment2;
            case 19:
                // URI.create throws IllegalArgumentException on bad syntax, for example a string
                // containing a space such as "a b".
                return URI.create((String) obj);
            case 20:
                return ((MivibexInfo.OpponentInfo) obj).shikona;
            case 21:
                EllaroMivibexResponse.EllaroMivibex mivibex = (EllaroMivibexResponse.EllaroMivibex) obj;
                int tabIndex = MivibexFragment.tabIndex;
                return mivibex.getMivibex().getId();
            case 22:
                Logger logger5 = TorikumiVideoFragment.LOGGER;
                boolean isTextView = obj instanceof TextView;
                // Both a non-TextView argument and null produce a Maybe whose flag is false.
                return Maybe.when(isTextView ? (TextView) obj : null, isTextView);
            case 23:
                URI uri = (URI) obj;
                String tag = RankingsFragment.TAG;
                // The null check keeps opaque URIs at false; the text may appear anywhere in the
                // path, so "/api/v1/kanto-seishin/rankings/weekly" also gives true.
                return uri.getPath() != null && uri.getPath().contains("/api/v1/kanto-seishin/rankings");
            case 24:
                Thunk thunk = (Thunk) obj;
                Logger logger6 = WebViewFragment.LOG;
                return (PageWebViewClient) thunk.f();
            case 25:
                URI uri2 = (URI) obj;
                Logger logger7 = WebViewFragment.LOG;
                return Boolean.TRUE;
            case 26:
                Pair2 pair = (Pair2) obj;
                Observable<UriRoutes.Route> patterns = UriRoutes.routes;
                // matches tests the whole input against the matcher's pattern, and once it
                // succeeds the matcher's groups can be read.
                return ((Matcher) pair.first()).matches();
            case 27:
                Uri uri3 = (Uri) obj;
                // False only when the scheme is exactly "jpdwangosumo" and the whole path is
                // /torikumi/ followed by digits or underscores, such as "/torikumi/12_3"; every
                // other Uri gives true, and a relative Uri, whose scheme is null, throws
                // NullPointerException.
                return (uri3.getScheme().equals("jpdwangosumo"))
                        && Pattern.matches("/torikumi/[0-9_]+", uri3.getPath())
                        ? false
                        : true;
            case 28:
                String text4 = (String) obj;
                SumoExceptionConstants constants = SumoExceptionConstants.API_ACCESS_SERVICE_UNAVAILABLE;
                // Exact, case-sensitive comparison, so "cloudfront" gives false.
                return text4.equals("CloudFront");
            default:
                String str = (String) obj;
                Logger logger = HttpErrorException.logger;
                return new Token(str, 2);
        }
    }
}
