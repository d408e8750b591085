/*
 * A tag-selected function that holds up to two values, first and second, and applies one of
 * several small operations to its input. Tag 0 runs a two-argument equivalence test with second,
 * tag 1 unwraps a Maybe through a function with a fallback, and tag 2 reads an item from a menu
 * listener. Tag 3 compares a localized string with a label, and every other tag restores a
 * fragment from saved state.
 */
package app.functions;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.LifecycleActivity;
import app.callbacks.OptionsMenuListener;
import app.dispatch.Maybe;
import app.ellaro.EllaroFragment;
import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;

public final class TaggedFunction implements UnaryFunction<Object,Object> {
    public final Object first;
    public final Object second;
    public final int tag;

    public TaggedFunction(int i, Object a, Object b) {
        this.tag = i;
        this.first = a;
        this.second = b;
    }

    /**
     * This constructor fixes the tag at 1, so second is what apply returns for an empty Maybe.
     */
    public TaggedFunction(UnaryFunction function, Boolean fallback) {
        this.tag = 1;
        this.second = fallback;
        this.first = function;
    }

    @Override
    public Object apply(Object value) {
        int i = tag;
        Object second2 = second;
        Object first2 = first;
        switch (i) {
            case 0:

                return ((Equivalence.EquivalenceSource) first2).equal(second2, value);
            case 1:

                UnaryFunction function = (UnaryFunction) first2;
                Maybe maybe = (Maybe) value;
                // Example: with a doubling function, Some(4) gives 8, while None returns the
                // fallback without calling the function.
                return maybe instanceof Maybe.Some ? function.apply(maybe.get()) : second2;
            case 2:
                LifecycleActivity activity = (LifecycleActivity) first2;
                OptionsMenuListener listener = (OptionsMenuListener) value;
                return listener.getItem();
            case 3:
                Context context = (Context) first2;
                String label = (String) second2;
                // A null label gives false, since a String never equals null.
                return context.getString(((SettingsActivity.NotificationSetting) value).stringResId).equals(label);
            default:

                EllaroFragment ellaroFragment = (EllaroFragment) first2;
                Bundle bundle = (Bundle) second2;
                Integer fragmentKey = (Integer) value;
                int initMarker = EllaroFragment.initMarker;
                // The key is the text fragment_ followed by the integer, so key 2 reads the entry
                // saved under fragment_2.
                String str = "fragment_" + fragmentKey;
                FragmentManager fragmentManager = ellaroFragment.getParentFragmentManager();
                Fragment fragment = fragmentManager.getFragment(bundle, str);
                return fragment;
        }
    }
}
