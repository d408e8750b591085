/*
 * Groups further kind-selected one-argument operations used by list building, URI comparison, heya
 * items, shortcut matching and preference reading. Each call casts the captured target and the
 * argument for its branch. Any kind of 5 or more deserializes through a PreferenceStore target.
 */
package app.functions;

import app.dispatch.Doc;

import java.net.URI;
import java.util.List;

import app.dispatch.ImmutableArray;
import app.dispatch.Observable;
import app.storage.prefs.PreferenceStore;
import app.register.HeyaAdapter;
import app.shortcut.ShortcutType;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.Heya;

public final class ListFunction implements UnaryFunction {
	public final int kind;
	public final Object target;

	public ListFunction(Object t, int k) {
		this.kind = k;
		this.target = t;
	}

	@Override
	public final Object apply(Object a) {
		switch(kind) {
			case 0:
				// Adds a at the front of the builder captured as target.
				return ((ChainList.Builder)target).prepend(a);
			case 1: {
				final ImmutableArray array = (ImmutableArray)a;
				Doc.fromString("Array(");
				array.getClass();
				// always ends in a NullPointerException
				throw null;
			}
			case 2: {
				final URI uri = (URI)target;
				final URI uri2 = (URI)a;
				return uri2.getPath().equals(uri.getPath());
			}
			case 3: {
				final List l = (List)target;
				final Heya heya = (Heya)a;
				// The heya is flagged when any element of l satisfies ComparisonFunction kind 6
				// against it; an empty list always gives false.
				return new HeyaAdapter.HeyaItem(heya, Observable.from(l)
					.exists(new ComparisonFunction(heya, 6)));
			}
			case 4: {
				final ShortcutType self = (ShortcutType)target;
				final ShortcutType type = (ShortcutType)a;
				// Equality is asked of the argument, so a null argument throws
				// NullPointerException.
				return type.equals(self);
			}
			default: {
				final PreferenceStore self = (PreferenceStore)target;
				final String s = (String)a;
				return self.deserialize(s);
			}
		}
	}
}
