package app.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.net.URI;

import app.dispatch.LazyIterable;
import app.dispatch.Maybe;
import app.util.function.ValueConsumer;
import app.items.ItemsState;
import routing.Route;
import app.navigation.model.NavigationItem;
import app.register2.RegisterFragment;
import app.shortcut.ShortcutType;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;
import jp.lanvavex.sumo.app.services.NotificationKeys;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;

import org.joda.time.DateTime;

/**
 * Single-method function whose behaviour is picked by the apply code. Target is cast per case, so
 * a target of the wrong type throws ClassCastException.
 */
public final class DispatchFunction implements UnaryFunction {
    public final int apply;
    public final Object target;

    public DispatchFunction(Object target, int apply) {
        this.apply = apply;
        this.target = target;
    }

    @Override
    public final Object apply(Object param1) {
        // Codes 0 to 12 are handled here. Any other code falls through to the ValueConsumer path
        // at the end.
        switch (apply) {
            case 0:
                return target;
            case 1:
                // this branch always fails with a NullPointerException
                throw null;
            case 2: {
                NavigationItem item = (NavigationItem) target;
                Integer integer = (Integer) param1;
                return integer.intValue() == item.navigationId;
            }
            case 3: {
                VideoActivity activity = (VideoActivity) target;
                String value = (String) param1;
                // A missing extra reads as false.
                boolean flag = activity.getIntent().getBooleanExtra(NotificationKeys.EXTRA_KEY, false);
                Bundle bundle = new Bundle();
                bundle.putString(TorikumiVideoFragment.TORIKUMI_ID_KEY, value);
                bundle.putBoolean(TorikumiVideoFragment.ARG_FLAG, flag);
                Fragment fragment = new TorikumiVideoFragment();
                fragment.setArguments(bundle);
                return Maybe.of(fragment);
            }
            case 4: {
                Zenvero zenvero = (Zenvero) target;
                String value = (String) param1;
                // SwitchFunction code 4, bound to the zenvero, turns the string into the URI the
                // activity result is built for.
                return WithZenveroSelectorActivity.forUri((URI) new SwitchFunction(zenvero, 4).apply(value));
            }
            case 5: {
                Intent source = (Intent) target;
                Intent intent = (Intent) param1;
                // param1 itself is mutated and returned. The source extras overwrite equal keys,
                // and the source data URI replaces param1's.
                return intent.putExtras(source).setData(source.getData());
            }
            case 6: {
                URI uri = (URI) target;
                String prefix = (String) param1;
                // This is a plain string prefix test on the path. An opaque URI has a null path
                // and throws here.
                return uri.getPath().startsWith(prefix);
            }
            case 7:
                return (Thunk) target;
            case 8: {
                RegisterFragment fragment = (RegisterFragment) target;
                return Maybe.of((ItemsState) fragment.viewModel.items.getValue());
            }
            case 9: {
                ShortcutType shortcutType = (ShortcutType) target;
                Class<?> type = (Class<?>) param1;
                // getAnnotation gives null for a class without Route, which throws. The
                // result is true when any listed shortcut satisfies the condition.
                return LazyIterable.of(type.getAnnotation(Route.class).shortcut())
                        .find(new ListFunction(shortcutType, 4)) instanceof Maybe.Some;
            }
            case 10: {
                UnaryFunction predicate = (UnaryFunction) target;
                Uri uri = (Uri) param1;
                // uris the predicate rejects are redirected to the https API path
                return (Uri) (((Boolean) predicate.apply(uri)).booleanValue() ? new Maybe.Some<Uri>(uri) : Maybe.<Uri>none())
                        .orElse(uri.buildUpon().scheme("https").path("/api/v1" + uri.getPath()).build());
            }
            case 11: {
                org.joda.time.base.AbstractDateTime now = (DateTime) target;
                LastPlayVideoInfo2.PlayVideoInfo2 info = (LastPlayVideoInfo2.PlayVideoInfo2) param1;
                // yyyyMMdd integers keep calendar order across months and years. Their difference
                // is therefore only a comparison, not a day count.
                int today = Integer.parseInt(now.toString("yyyyMMdd"));
                org.joda.time.base.AbstractDateTime savedPlayTime = info.getSavedPlayTime();
                int savedDay = Integer.parseInt(savedPlayTime.toString("yyyyMMdd"));
                // true unless the saved play time lies on an earlier day
                return today - savedDay < 1;
            }
            case 12:
                // deleteFile reports a missing file as false rather than throwing.
                return ((Context) target).deleteFile((String) param1);
        }
        // This is the default for every other code, and target must then be a ValueConsumer.
        ValueConsumer handler = (ValueConsumer) target;
        return (Unit) new SwitchFunction(handler, 0).apply(param1);
    }
}
