/*
 * Three one-argument functions, picked by kind, over two captured values. They compose two
 * functions, hash a Pair2 from two element hashes, or build a tracking event for the spoiler
 * setting.
 */
package app.functions;

import app.dispatch.NaturalNumber;
import jp.lanvavex.sumo.app.activities.detail.SettingsActivity.SettingsFragment;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import android.os.Bundle;

import org.slf4j.Logger;

import app.dispatch.Maybe;
import app.tracking.TrackingEvent;

public final class PairFunction implements UnaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // app.functions.UnaryFunction
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                UnaryFunction unaryFunction = (UnaryFunction) obj3;
                // Composition runs second first: the result is first(second(obj)).
                return unaryFunction.apply(((UnaryFunction) obj2).apply(obj));
            case 1:
                app.functions.Ord hash = (app.functions.Ord) obj3;
                app.functions.Ord hash2 = (app.functions.Ord) obj2;
                Pair2 pair2 = (Pair2) obj;
                app.functions.Ord<NaturalNumber> naturalHash = app.functions.Ord.NATURAL_HASH;
                // Combines the hashes of both elements
                return Integer.valueOf(hash2.hashOf(pair2.second()) + ((hash.hashOf(pair2.first()) + 100141) * 419));
            default:
                SettingsFragment settingsFragment = (SettingsFragment) obj3;
                Maybe maybe = (Maybe) obj2;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Logger logger = SettingsFragment.logger;
                // getActivity is null once the fragment is detached, which leaves an empty Maybe.
                Maybe h = Maybe.ofNullable(settingsFragment.getActivity());
                Logger logger2 = CustomParamFactory.logger;
                Bundle bundle = new Bundle();
                bundle.putString("spoiler_free", booleanValue ? "Enabled" : "Disabled");
                return new TrackingEvent(h, maybe, bundle);
        }
    }
}
