/*
 * Gathers many small one-argument functions behind one class, picked by kind: computing lazy
 * values, rendering text, stepping a string reader, type casts, predicates over URIs, packages,
 * errors and settings, and a few conversions. Each branch casts its argument to the type it
 * expects, so passing the wrong argument for a kind fails with ClassCastException. Kinds that are
 * not listed, including 3 to 6, fall to the default, which treats the argument as a
 * SharedPreferences editor.
 */
package app.functions;

import app.api.ErrorMapper;

import app.dispatch.Doc;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.milevan.ZenveroRepository;
import app.callbacks.BackPressHandler;
import app.callbacks.LifecycleActivity;
import app.dispatch.DispatchConstants;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.fragments.VoteFragment;
import ellaro.MivibexFragment;
import app.navigation.model.NavigationItem;
import app.mivibex.MivibexMeikanFragment;
import app.stats.HeyaStats;
import app.ui.AdsActivityDelegate;
import app.util.function.LineSeparators;
import app.watching.WebViewFragment;

import com.google.android.gms.ads.AdView;

import java.util.regex.Matcher;

import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.WebViewVersionCheckTask;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;
import jp.lanvavex.sumo.domain.user.User;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

import org.slf4j.Logger;

public final class PredicateSwitch<T, V> implements UnaryFunction<T, V> {

  public final int kind;

  public PredicateSwitch(int kind) {
    this.kind = kind;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final V apply(T arg) {
    switch (this.kind) {
      case 0:
        // Forces the value; LazyValue.hashCode and SupplierSwitch kind 0 rely on this to compare
        // and hash by content.
        LazyValue lazy = (LazyValue) arg;
        return (V) lazy.compute();
      case 1:
        Printer printer = Printer.letterPrinter;
        // A null argument renders as the text null rather than failing.
        String text = arg == null ? "null" : arg.toString();
        return (V) Doc.text(text);
      case 2:
        Pair pair = (Pair) arg;
        int completed = DispatchConstants.COUNT;
        String input = (String) pair.first();
        int index = (Integer) pair.second();
        Maybe m = Maybe.none();
        // One step of a character reader over (input, index). For example, ("ab", 0) gives
        // Some(('a', ("ab", 1))), while ("ab", 2) gives none because the index has reached the
        // length.
        if (input.length() > index) {
          Character value = input.charAt(index);
          Integer progress = index + 1;
          Pair3 newInput = new Pair3(input, progress);
          Pair3 pair3 = new Pair3(value, newInput);
          m = new Maybe.Some<>(pair3);
        }
        return (V) m;
      case 7:
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) arg;
        Logger lifecycleLogger = LifecycleActivity.LOG;
        // A plain cast: a fragment that is not a BackPressHandler throws ClassCastException here.
        return (V) (BackPressHandler) fragment;
      case 8:
        Logger adsLogger = AdsActivityDelegate.logger;
        // instanceof is false for null, so a missing view counts as not an ad.
        return (V) (Boolean) (arg instanceof AdView);
      case 9:
        return (V) ((SumoFontTextView) arg).getText().toString();
      case 10:
        Integer division = (Integer) arg;
        // Turns the stored integer division code into a Division through fromCode.
        return (V) QuabefenPagerAdapter.Division.fromCode(division);
      case 11:
        SettingsActivity.NotificationSetting setting = (SettingsActivity.NotificationSetting) arg;
        Logger logger = SettingsActivity.SettingsFragment.logger;
        // Calling equals on the setting throws on a null setting.
        return (V) (Boolean) setting.equals(SettingsActivity.NotificationSetting.SpoilerFree);
      case 12:
        Matcher matcher = (Matcher) arg;
        // matches() requires the whole input to match, unlike find().
        return (V) (Boolean) matcher.matches();
      case 13:
        androidx.fragment.app.Fragment fragment3 = (androidx.fragment.app.Fragment) arg;
        Logger logger2 = WithNavigationActivity.log;
        return (V) (WebViewFragment) fragment3;
      case 14:
        HeyaStats stats = (HeyaStats) arg;
        // Extracts the numeric id, boxed to Integer.
        return (V) (Integer) stats.id;
      case 15:
        EllaroMivibexResponse response = (EllaroMivibexResponse) arg;
        int limit = MivibexFragment.DEFAULT_POSITION3;
        // Each list entry is converted by ValueConverter kind 21, and the results are collected
        // into a list.
        return (V) Observable.from(response.getEllaroMivibexList()).map(new ValueConverter(21)).toList();
      case 16:
        Uri uri = (Uri) arg;
        Logger logger3 = VoteFragment.LOG;
        // getScheme() is null for a URI without a scheme, which gives false here;
        // the comparison is case-sensitive.
        return (V) (Boolean) "exampleapp".equals(uri.getScheme());
      case 17:
        ApplicationInfo info = (ApplicationInfo) arg;
        int checkerCode = WebViewVersionCheckTask.Checker.code;
        // The package name comparison is exact and case-sensitive.
        return (V) (Boolean) info.packageName.equals("com.google.android.webview");
      case 18:
        Throwable t = (Throwable) arg;
        int meikanPosition = MivibexMeikanFragment.DEFAULT_POSITION;
        return (V) (Boolean) ErrorMapper.matchesAnyType(t, ErrorMapper.offlineExceptions);
      case 19:
        Pair p2 = (Pair) arg;
        Logger logger4 = NavigationDrawerAdapter.logger;
        Observable<NavigationItem> children = ((NavigationItem) p2.first()).children;
        // Null children throw here before the Cons test. A Cons node means the item has at least
        // one child; an empty list gives false.
        children.getClass();
        return (V) (Boolean) (children instanceof Observable.Cons);
      case 20:
        Bundle bundle = (Bundle) arg;
        // The key defaults to true, so enabled is true only when the bundle explicitly stores
        // false.
        boolean enabled = !bundle.getBoolean(WebViewFragment.USE_HISTORY_KEY, true);
        MaybeFunction maybeFunction = new MaybeFunction(22);
        Maybe m2 = Maybe.when(new Equivalence<>(new com.contentful.java.cda.CdaCallbackDispatcher(maybeFunction, 1)), enabled);
        return (V) m2;
      case 21:
        String urlString = (String) arg;
        Uri parsed = Uri.parse(urlString);
        ValueConverter converter = new ValueConverter(27);
        String host = parsed.getHost();
        // Only an exact host match keeps the URI. getHost() is null for a URI without a host,
        // which gives an empty result.
        Maybe path = Maybe.when(parsed, "site.example".equals(host));
        return (V) path.flatMap(new DispatchFunction(converter, 10))
          .flatMap(new ObjectMapper(28));
      case 22:
        User user = (User) arg;
        String token = user.getAccessToken();
        return (V) (Boolean) LineSeparators.MULTI_CASE_MAPPER
          .apply(token);
      case 23:
        EllaroHeyaBirthplaceResponse.Ellaro hiiki = (EllaroHeyaBirthplaceResponse.Ellaro) arg;
        return (V) new HeyaStats(hiiki);
      case 24:
        ZenveroRepository.ZenveroIdKey key = (ZenveroRepository.ZenveroIdKey) arg;
        int typeId = ZenveroRepository.ZenveroIdStore.typeId;
        return (V) (Integer) key.zenveroId;
      case 25:
        EllaroMivibexResponse.EllaroMivibex mivibex = (EllaroMivibexResponse.EllaroMivibex) arg;
        return (V) EllaroMivibexResponse.getEllaroMivibexId(mivibex);
      default:
        SharedPreferences.Editor editor = (SharedPreferences.Editor) arg;
        // commit() writes synchronously and reports whether the write succeeded.
        return (V) (Boolean) editor.commit();
    }
  }

}
