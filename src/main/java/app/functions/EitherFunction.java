/*
 * Applies one of three operations chosen by a kind number, each using two values captured at
 * construction. Two kinds work on sum types: one hashes whichever side an Either holds with the
 * matching Ord, and one prints a validation Outcome with the matching Printer. The third writes a
 * language value into a SharedPreferences editor.
 */
package app.functions;

import app.dispatch.Doc;


import app.dispatch.Outcome;
import android.content.Context;
import android.content.SharedPreferences;

import jp.lanvavex.sumo.R;

import app.dispatch.Either;
import app.util2.LocaleHelper;

import org.slf4j.Logger;

public final class EitherFunction implements UnaryFunction {
  public final int kind;
  public final Object left;
  public final Object right;

  public EitherFunction(int kind, Object left, Object right) {
    this.kind = kind;
    this.left = left;
    this.right = right;
  }

  @Override
  public Object apply(Object param) {
    switch (kind) {
      case 0: {
        final Ord lhs = (Ord)left;
        final Ord rhs = (Ord)right;
        Either value = (Either)param;
        // A Left value is hashed with the left Ord and a Right value with the right Ord, so the
        // two sides can hash by different rules.
        if (value.isLeft()) {
          final LazyValue<Object> asLeft = new ValueHolder(
                  "left.value on Right");
          if (value.isLeft()) {
            return lhs.hashOf(((Either.Left) value).value);
          } else {
            throw new Error((String) asLeft.get());
          }
        } else {
          final LazyValue<Object> asRight = new ValueHolder(
                  "right.value on Left");
          if (value.isRight()) {
            return rhs.hashOf(((Either.Right) value).value);
          } else {
            throw new Error((String) asRight.get());
          }
        }
      }
      case 1: {
        final Printer lhs = (Printer)left;
        final Printer rhs = (Printer)right;
        // The outcome's either field decides the output: Left prints as Fail(...) and Right as
        // Success(...).
        final Outcome value = (Outcome)param;
        final Printer<Character> space = Printer.letterPrinter;
        final boolean isFail = value.either.isLeft();
        final Character closeParen = ')';
        final Either result = value.either;
        Doc interior;
        if (isFail) {
          final Doc<Character> fail = Doc.text("Fail(");
          final UnaryFunction function = lhs.printFunction;
          if (!result.isLeft()) {
            throw new Error("Validation: fail on success value");
          }
          final LazyValue<Object> asLeft = new ValueHolder("left.value on Right");
          if (!result.isLeft()) {
            throw new Error((String) asLeft.get());
          }
          // The left printer turns the failure value into a Doc; a failure whose value prints as x
          // yields Fail(x).
          final Object o = function.apply(((Either.Left) result).value);
          final Doc o1 = (Doc)o;
          final Doc o3 = fail.append(o1);
          interior = o3.append(Doc.of(closeParen));
        } else {
          final Doc<Character> fail = Doc.text("Success(");
          final UnaryFunction function2 = rhs.printFunction;
          if (!result.isRight()) {
            throw new Error("Validation: success on fail value");
          }
          final LazyValue<Object> asRight = new ValueHolder("right.value on Left");
          if (!result.isRight()) {
            throw new Error((String) asRight.get());
          }
          // The right printer turns the success value into a Doc, giving e.g. Success(42) when the
          // value prints as 42.
          final Object o = function2.apply(((Either.Right) result).value);
          final Doc o1 = (Doc)o;
          final Doc o3 = fail.append(o1);
          interior = o3.append(Doc.of(closeParen));
        }
        return interior;
      }
      // Kinds other than 0 and 1 land here, so left must be a Context and right the string to
      // store.
      default: {
        final Context context = (Context) left;
        final String key = (String) right;
        final SharedPreferences.Editor editor = (SharedPreferences.Editor) param;
        Logger logger = LocaleHelper.LOG;
        int preference_key_system_language_settings = R.string.preference_key_system_language_settings;
        String key1 = context.getString(preference_key_system_language_settings);
        // The stored string goes under the key named by the resource string; the editor is
        // returned for chaining, and the caller must still apply or commit it.
        return editor.putString(key1, key);
      }
    }
  }
}
