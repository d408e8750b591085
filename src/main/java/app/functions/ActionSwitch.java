/*
 * Packs four two-argument behaviours into one class, chosen by kind: run a pair consumer, pick a
 * value through an ordering, combine two Maybes through a function, or build the day-by-day bout
 * fragment for a tournament and division. The constructor stores an untyped data object that each
 * branch casts to the type it needs, so the caller must pair kind and data correctly. A mismatch
 * fails with ClassCastException when apply runs. lift wraps kind 2 in two nested one-argument
 * functions for curried use.
 */
package app.functions;

import android.content.Intent;
import android.os.Bundle;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.zenvero.ZenveroItem;
import app.dispatch.Maybe;
import routing.UrlRequester;
import app.ui3.ZenveroPagerFragment;
import app.util.function.PairConsumer;

import jp.lanvavex.sumo.app.activities.top.TorikumiActivity;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiDaysFragment;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.slf4j.Logger;

public final class ActionSwitch<T, U, R> implements BinaryFunction<T, U, R> {

  /**
   * Selects the branch in apply; 0, 1 and 2 are explicit, and every other value reaches the
   * fragment-building default.
   */
  public final int kind;
  public final Object data;

  /**
   * Lifts a function over two Maybes, curried: given the first Maybe and then the second, it gives
   * kind 2's result (the function maps the first value to a Maybe of a function, which is then
   * flat-mapped over the second).
   */
  public static UnaryFunction lift(final UnaryFunction function) {
    return new UnaryFunction() {
      @Override
      public Object apply(final Object first) {
        return new UnaryFunction() {
          @Override
          public Object apply(Object second) {
            // Each call builds a new kind-2 instance that carries the lifted function as its data.
            return new ActionSwitch(function, 2).apply(first, second);
          }
        };
      }
    };
  }

  public ActionSwitch(Object data, int kind) {
    this.kind = kind;
    this.data = data;
  }

  @Override
  public final R apply(T t, U u) {
    int kind = this.kind;
    Object data = this.data;
    switch (kind) {
      case 0:
        ((PairConsumer) data).accept2(t, u);
        return (R) Unit.UNIT;
      case 1:
        return (R) OrdUtils.choose(data, t, (Ordering) u);
      case 2:
        UnaryFunction function = (UnaryFunction<Object, Object>) data;
        Maybe m1 = (Maybe) t;
        Maybe m2 = (Maybe) u;

        Maybe m3 = m1.flatMap(function);
        // Throws NullPointerException on a null second Maybe, even when the first Maybe is empty.
        m2.getClass();
        // An empty first step short-circuits to Maybe.none() without looking at the second value.
        if (m3 instanceof Maybe.Some) {
          return (R) m2.flatMap((UnaryFunction<Object,Object>) m3.get());
        } else {
          return (R) Maybe.none();
        }
      default:
        TorikumiActivity activity = (TorikumiActivity) data;
        Zenvero zenvero = (Zenvero) t;
        QuabefenPagerAdapter.Division division = (QuabefenPagerAdapter.Division) u;
        String fragmentKey = TorikumiActivity.FRAGMENT_TAG;
        Maybe maybe = Maybe.of((TorikumiDaysFragment) activity.getSupportFragmentManager().findFragmentByTag(TorikumiActivity.FRAGMENT_TAG))
            .flatMap(new SwitchFunction2(18));
        Intent intent = activity.getIntent();
        activity.torikumiModule.getClass();
        // Day from the running fragment, else from the launch intent, else day 1
        ZenveroItem selection = (ZenveroItem) maybe.orElse((ZenveroItem) UrlRequester.getUri(intent)
            .flatMap(new PatternFunction("dayNumber=([0-9]{1,2})", 3))
            .map(new ObjectMapper(11))
            .map(new ExtractorFunction(11))
            .orElse(ZenveroItem.of(1)));

        Logger logger = TorikumiDaysFragment.LOG;

        // The day goes into the same bundle that holds the pager arguments, so the fragment
        // receives both the tournament and division arguments and ARG_DAY_NUMBER.
        Bundle bundle = ZenveroPagerFragment.createArguments(zenvero, division, true);
        int day = selection.day;
        bundle.putInt(TorikumiDaysFragment.ARG_DAY_NUMBER, day);
        androidx.fragment.app.Fragment fragment = new TorikumiDaysFragment();
        fragment.setArguments(bundle);
        // Retaining the instance keeps this fragment across configuration changes instead of
        // recreating it.
        fragment.setRetainInstance(true);
        return (R) fragment;
    }
  }

}
