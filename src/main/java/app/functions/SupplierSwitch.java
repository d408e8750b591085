/*
 * Supplies a value chosen by kind on each f() call: equivalences built from plain equality, new
 * fragments, a web view client, or a fixed fallback title. Cases 3 to 5 build a new instance on
 * every call.
 */
package app.functions;

import app.quabefen.QuabefenFragment;
import app.fragments.VoteFragment2;
import app.watching.PageWebViewClient;
import app.watching.WebViewFragment;

import org.slf4j.Logger;

public final class SupplierSwitch<T> implements Thunk<T> {

  public final int kind;

  public SupplierSwitch(int kind) {
    this.kind = kind;
  }

  @Override
  public final T f() {
    switch (this.kind) {
      case 0:
        // Equality on computed values; LazyValue.equals uses this.
        return (T) Equivalence.fromEquality()
            .contramap(new PredicateSwitch(0));
      case 1:
        return (T) Equivalence.lift(Equivalence.fromEquality());
      case 2:
        return (T) Equivalence.lift(Equivalence.fromEquality())
            .contramap(new SwitchFunction2(4));
      case 3:
        return (T) new QuabefenFragment();
      case 4:
        return (T) new VoteFragment2();
      case 5:
        return (T) new PageWebViewClient();
      default:
        Logger logger = WebViewFragment.LOG;
        return (T) "no title";
    }
  }

}
