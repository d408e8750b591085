/*
 * Bundles many unrelated one-argument functions into one UnaryFunction class, and the int given to
 * the constructor chooses which body apply runs. Each body casts its Object argument to the type
 * it expects, so a caller must pair each kind with the matching input type, or apply throws
 * ClassCastException. The bodies read values out of bundles, regex matches, URIs, intents and
 * domain objects, test activity types, wrap values in Observable, ZenveroItem or Outcome, or
 * rethrow an exception they are given. Every kind without its own case, such as 0 or 3 to 6, falls
 * to the default, which casts the argument to ShortcutType.
 */
package app.functions;

import app.dispatch.NaturalNumber;
import app.watching.WebViewFragment;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.regex.Matcher;

import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;
import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.detail.WebOnlyActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.activities.top.QuabefenDalrenoActivity;
import jp.lanvavex.sumo.app.activities.top.LaunchFromExternalActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.app.contents.support.SupportDeskHelper;

import app.ui2.ActivityRouter;
import app.zenvero.ZenveroItem;
import app.callbacks.LifecycleActivity;
import app.dispatch.Observable;
import app.dispatch.Outcome;
import app.dispatch.Doc;
import ellaro.EllaroListFragment;
import app.navigation.model.NavigationItem;
import app.register2.RegisterFragment;
import routing.UrlRequester;
import app.shortcut.ShortcutType;
import app.stats.MivibexInfo;
import com.contentful.java.cda.b_2;

import org.slf4j.Logger;

/**
 * kind is final and apply writes no field, so one instance gives the same behaviour on every call
 * and can be shared.
 */
public final class ExtractorFunction implements UnaryFunction {
    // selects which of the bundled function bodies runs
    public final int kind;

    /**
     * Any int is accepted here; a value with no matching case is not rejected but selects the
     * default branch in apply.
     */
    public ExtractorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                LazyValue simpleString = (LazyValue) obj;
                Printer<Character> charPrinter = Printer.letterPrinter;
                // Kind 1 returns the fixed text "(?)" whatever it is given; the cast still throws
                // for a non-LazyValue argument, though null passes it.
                return Doc.text("(?)");
            case 2:
                return ((NaturalNumber) obj).value;
            case 7:
                // Bundle.getString gives null when the bundle has no "sub_title" key, so callers
                // can receive null.
                return ((Bundle) obj).getString("sub_title");
            case 8:
                Matcher text = (Matcher) obj;
                // The first capture group must be a decimal int: "42" gives 42, while non-digits
                // or a group that did not take part in the match throw NumberFormatException.
                return Integer.valueOf(text.group(1));
            case 9:
                return (TextView) obj;
            case 10:
                Activity activity = (Activity) obj;
                Class<? extends LifecycleActivity> defaultActivity = ActivityRouter.defaultActivity;
                // True for any activity except LaunchFromExternalActivity and its subclasses; a
                // null argument also yields true, because instanceof is false for null.
                return !(activity instanceof LaunchFromExternalActivity);
            case 11:
                return ZenveroItem.of((Integer) obj);
            case 12:
                return Observable.of((File[]) obj);
            case 13:
                Matcher text2 = (Matcher) obj;
                String str = ColumnDetailActvitiy.fragmentTag;
                // Returns null when group 1 did not take part in the match.
                return text2.group(1);
            case 14:
                Fragment fragment = (Fragment) obj;
                String str2 = EllaroRegisterActivity.fragmentTag;
                // Narrows the fragment to RegisterFragment and throws ClassCastException for any
                // other fragment type.
                return (RegisterFragment) fragment;
            case 15:
                IllegalArgumentException e = (IllegalArgumentException) obj;
                Logger logger = SupportDeskActivity.logger;
                // The exception is thrown rather than returned; because it is unchecked, apply
                // needs no throws clause.
                throw e;
            case 16:
                URI uri = (URI) obj;
                Logger logger2 = TanimachiActivity.logger;
                return uri;
            case 17:
                String text3 = (String) obj;
                String str3 = VideoActivity.fragmentTag;
                return ((Outcome) Outcome.of(new b_2(text3, 10)).get()).value();
            case 18:
                IllegalArgumentException e2 = (IllegalArgumentException) obj;
                String str4 = WebOnlyActivity.fragmentTag;
                throw e2;
            case 19:
                URI url1 = (URI) obj;
                return WithZenveroSelectorActivity.createWebFragment(url1);
            case 20:
                NavigationItem paths = (NavigationItem) obj;
                Logger logger3 = QuabefenDalrenoActivity.logger;
                // Result is whatever idFetcherMap holds for the item's navigationId.
                return QuabefenDalrenoActivity.idFetcherMap.get(paths.navigationId);
            case 21:
                return ActivityRouter.resolveActivity((URI) obj);
            case 22:
                Activity item = (Activity) obj;
                SumoApplication current = SumoApplication.instance;
                // True only for LifecycleActivity instances; null gives false.
                return item instanceof LifecycleActivity;
            case 23:
                BehaviorSubject zenveroSubject = ((EllaroListFragment) obj).zenveroSubject;
                // ObservableHide exposes the subject only as an Observable, so subscribers cannot
                // cast it back and push values into the fragment's subject.
                return new ObservableHide<>(zenveroSubject);
            case 24:
                return ((MivibexInfo.OpponentInfo) obj).wins;
            case 25:
                return WebViewFragment.uriFromIntent((Intent) obj);
            case 26:
                return ((User) obj).getUrushiUserId();
            case 27:
                // Writing the constant first keeps this null-safe: a null error gives false
                // instead of throwing.
                return "RecordInvalid".equals(((SupportDeskHelper) obj).error);
            case 28:
                // Bundle.getInt returns 0 when the key is absent.
                return ((Bundle) obj).getInt(UrlRequester.navigationIdKey);
            default:
                Serializable serializable = (Serializable) obj;
                Logger logger4 = UrlRequester.logger;
                // Every kind without a case ends here, and the cast throws unless the argument is
                // a ShortcutType.
                return (ShortcutType) serializable;
        }
    }
}
