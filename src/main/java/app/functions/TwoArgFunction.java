/*
 * Offers three two-argument operations chosen by kind: adding Integers, checking whether an
 * adapter is still under its item limit, and chaining two launch tasks. Any kind other than 1 or 2
 * chains tasks.
 */
package app.functions;

import app.register.FilterableAdapter;
import app.items.ItemsState;

public final class TwoArgFunction implements BinaryFunction {
	public final int kind;

	public TwoArgFunction(int k) {
		this.kind = k;
	}

	@Override
	public final Object apply(Object a, Object b) {
		switch(kind) {
			case 1: {
				final Integer ai = (Integer)a;
				final Integer bi = (Integer)b;
				// Both values are unboxed, so null throws NullPointerException; sums beyond the
				// int range wrap.
				return ai + bi;
			}
			case 2: {
				final ItemsState state = (ItemsState)a;
				final FilterableAdapter adapter = (FilterableAdapter)b;
				// True while fewer items are shown than the limit: a limit of 20 with 15 shown
				// gives true, and 20 shown gives false.
				return state.limitCount > adapter.currentCount();
			}
			default: {
				final jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask lta = (jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask)a;
				final jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask ltb = (jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask)b;
				// The second argument receives andThen with the first as its parameter, the
				// reverse of the order of the arguments.
				return ltb.andThen(lta);
			}
		}
	}
}
