/*
 * Collects one-argument functions, picked by kind, that each combine the stored data with the
 * argument: forwarding to a consumer, rendering a list through a Printer, URI and class matching,
 * and tracking items for notification toggles. Others build query URLs for a tournament, choose an
 * API list for a fragment, compare ids and look up headers. data must have the type the chosen
 * kind casts it to, or apply fails with ClassCastException. Any kind not listed reaches the
 * header-lookup default.
 */
package app.functions;

import app.dispatch.Doc;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import app.api.SumoApiClient;
import app.net.RequestConfig;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.dispatch.ObservableFunction;
import ellaro.BirthplaceFragment;
import app.ellaro.EllaroCategory;
import app.register2.MivibexFragment;
import routing.UrlRequester;
import app.tracking.TrackingAction;
import app.tracking.TrackingCategory;
import app.tracking.TrackingItem;
import app.ui2.TitleRouteMatcher;
import app.ui2.UriMatcher;
import app.util.function.ValueConsumer;

import java.net.URI;

import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.activities.top.LaunchFromExternalActivity;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.Mivibex;

import org.slf4j.Logger;

public final class SwitchFunction<T, V> implements UnaryFunction<T, V> {

  public final int kind;
  public final Object data;

  public SwitchFunction(Object data, int kind) {
    this.kind = kind;
    this.data = data;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final V apply(T t) {
    int kind = this.kind;
    Object data = this.data;
    switch (kind) {
      case 13:
        // A link to the vote page (the vote screen's route).
        return (V) Boolean.valueOf(String.valueOf(((java.net.URI) t).getPath()).matches(".*/kanto-seishin/vote.*"));
      case 0:
        ((ValueConsumer) data).accept(t);
        return (V) Unit.UNIT;
      case 1:
        Printer printer = (Printer) data;
        Observable externalObservable = (Observable) t;

        UnaryFunction printFunction = new ListParser(printer);

        Object emptyState = Printer.letterPrinter;
        // Throws on a null Observable. An empty Observable becomes an empty Doc; otherwise the
        // head becomes the first cell and the rest is left to ObservableFunction.
        externalObservable.getClass();
        Doc state;
        if (externalObservable instanceof Observable.Empty) {
          state = Doc.empty();
        } else {
          Object val = externalObservable.head();
          ObservableFunction f = new ObservableFunction(externalObservable,0);
          state = new Doc.Cons<>(val, f);
        }

        // The Doc is then passed to a ListParser built around the stored printer, which produces
        // the returned Doc.
        return (V) (Doc) printFunction.apply(state);
      case 2:
        URI uri = (URI) data;
        TitleRouteMatcher.TitleRelatedPatterns patterns = (TitleRouteMatcher.TitleRelatedPatterns) t;

        Observable allPatterns = TitleRouteMatcher.titleRelatedPatterns;
        // Whether any URI pattern matches uri.
        return (V) (Boolean) patterns.uriPatterns.exists(new UriMatcher(uri,0));
      case 3:
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) data;
        SettingsActivity.NotificationSetting setting = (SettingsActivity.NotificationSetting) t;

        Logger logger = SettingsActivity.SettingsFragment.logger;
        fragment.getClass();
        // The preference key is the setting's string resource, so the preference must be
        // registered under that same string.
        Preference preference = fragment.findPreference(fragment.getString(setting.stringResId));

        Logger logger2 = SettingsActivity.logger;
        // enabled comes from testing the wrapped preference with MappingFunction kind 11 through
        // exists.
        boolean enabled = Maybe.of((TwoStatePreference) preference).exists(new MappingFunction(11));

        Maybe t2;

        int ord = setting.ordinal();
        // Branches on the enum ordinal, so the label each setting gets depends on declaration
        // order. For example, ordinal 2 with the switch off gives SETTINGS, DISABLE and Spoiler
        // Free with no value; ordinals past 2 give none.
        switch (ord) {
          case 0:
            TrackingAction action = !enabled ? TrackingAction.DISABLE : TrackingAction.ENABLE;
            Maybe.Some label = new Maybe.Some<>("Torikumi Notification");
            Maybe value = Maybe.none();
            TrackingItem item = new TrackingItem(TrackingCategory.SETTINGS, action, label, value);
            t2 = Maybe.of(item);
            break;
          case 1:
            TrackingAction action2 = !enabled ? TrackingAction.DISABLE : TrackingAction.ENABLE;
            Maybe.Some label2 = new Maybe.Some<>("Feature Notification");
            Maybe value2 = Maybe.none();
            TrackingItem item2 = new TrackingItem(TrackingCategory.SETTINGS, action2, label2, value2);
            t2 = Maybe.of(item2);
            break;
          case 2:
            TrackingAction action3 = !enabled ? TrackingAction.DISABLE : TrackingAction.ENABLE;
            Maybe.Some label3 = new Maybe.Some<>("Spoiler Free");
            Maybe value3 = Maybe.none();
            TrackingItem item3 = new TrackingItem(TrackingCategory.SETTINGS, action3, label3, value3);
            t2 = Maybe.of(item3);
            break;
          default:
            t2 = Maybe.none();
            break;
        }
        return (V) t2;
      case 4:
        Zenvero zenvero = (Zenvero) data;
        String url = (String) t;
        Logger logger3 = WithZenveroSelectorActivity.logger;
        Pair[] enArray = new Pair[1];
        // Builds a one-entry query map, e.g. zenvero id 42 gives {"zenveroId": "42"}.
        String zenveroId = String.valueOf(zenvero.getZenveroId());
        enArray[0] = new Pair("zenveroId", zenveroId);
        Observable m = Observable.of(enArray);
        return (V) UrlRequester.buildUri(url, LinkedKeyMap.fromIterable(m).toMap());
      case 5:
        Class clazz = (Class) data;
        Class searched = (Class) t;
        Logger logger4 = LaunchFromExternalActivity.logger;
        // Exact class equality, so subclasses do not match.
        return (V) (Boolean) searched.equals(clazz);
      case 6:
        BirthplaceFragment fragment2 = (BirthplaceFragment) data;
        SumoApiClient client = (SumoApiClient) t;
        int defaultPosition2 = BirthplaceFragment.DEFAULT_POSITION2;
        Bundle bundle = fragment2.getArguments();
        EllaroCategory catEnum = (EllaroCategory) bundle.getSerializable("key_category");
        // A missing key gives null, which leads to the birthplace list, as does any category other
        // than Heya.
        if (catEnum == EllaroCategory.Heya) {
          return (V) client.heyaList();
        }
        return (V) client.birthPlaceList();
      case 7:
        Mivibex mivibex = (Mivibex) data;
        Integer i = (Integer) t;
        int defaultIndex = MivibexFragment.DEFAULT_INDEX;
        // Unboxing throws on a null index.
        return (V) (Boolean) (i.intValue() == mivibex.getId());
      default:
        RequestConfig config = (RequestConfig) data;
        String heading = (String) t;
        // Pairs the header name with its value from config.headers.
        String match = config.headers.get(heading);
        return (V) new Pair3(heading,match);
    }
  }

}
