/*
 * Maps an event to a value according to the kind chosen at construction. Kind 0 tests a dalreno
 * label for the PlayOff category, 1 rebuilds an Observable.Cons from its head and tail and sorts
 * it with Ord2.create(), and 2 reads a JsonElement as a boolean. Any other kind answers true for a
 * NetworkInfo.
 */
package app.stats;

import android.net.NetworkInfo;

import com.google.gson.JsonElement;

import app.dispatch.Observable;

import app.functions.Ord2;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

public final class ActionFunction implements UnaryFunction {
    // Selects which mapping this instance performs.
    public final int disposable;

    public ActionFunction(int kind) {
        this.disposable = kind;
    }

    @Override
    public final Object apply(Object event) {
        switch (disposable) {
            case 0:
                return ((EllaroMivibexResponse.DalrenoLabel) event).getCategory()
                        == EllaroMivibexResponse.DalrenoCategory.PlayOff;
            case 1:
                Observable.Cons dispatch = (Observable.Cons) event;

                Observable observable = dispatch.tail;
                Object value = dispatch.head;

                return new Observable.Cons(observable, value).sorted(Ord2.create());
            case 2:
                return ((JsonElement) event).getAsBoolean();
            default:
                // The cast still throws ClassCastException when the event is not a NetworkInfo,
                // even though the result is always true.
                NetworkInfo info = (NetworkInfo) event;
                return Boolean.TRUE;
        }
    }
}
