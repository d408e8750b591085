/*
 * A unary function whose branch is chosen by the kind fixed at construction, applied to one
 * captured target. Most kinds are predicates that match the argument against the target by id,
 * path, reference or string equality. Others build an object from the target and argument: a
 * partial application, a FeatureVideoFragment wrapped in Maybe, a ShowDataAction or a
 * VideoSupplier. Kind 5 looks up a view by id.
 */
package app.functions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.net.URI;

import app.callbacks.Identified;
import app.callbacks2.VideoSupplier;
import app.dispatch.Maybe;
import app.navigation.model.NavigationItem;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace.Birthplace;
import ellaro.EllaroListFragment;
import ellaro.ShowDataAction;

public final class FilterFunction implements UnaryFunction {
    public final int kind;
    public final Object target;

    /**
     * Target comes before kind in this constructor.
     */
    public FilterFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object param1) {
        switch (kind) {
            case 0:
                // ActionFunction kind 0 later calls target.apply(param1, x), so this fixes the
                // first argument of the binary function.
                return new ActionFunction(0, (BinaryFunction) target, param1);
            case 1: {
                Integer integer = (Integer) target;
                Integer integer1 = (Integer) param1;
                // Unboxing throws a NullPointerException if the target or the argument is null.
                int intValue = integer;
                int intValue1 = integer1;
                Bundle bundle = new Bundle();
                bundle.putInt(FeatureVideoFragment.ARG_FIRST, intValue);
                bundle.putInt(FeatureVideoFragment.ARG_SECOND, intValue1);
                Fragment fragment = new FeatureVideoFragment();
                fragment.setArguments(bundle);
                return Maybe.of(fragment);
            }
            case 2: {
                Identified identified = (Identified) target;
                Integer integer = (Integer) param1;
                // Ids are compared as unboxed ints, so equal values held in different Integer
                // objects still match.
                return integer.intValue() == identified.id;
            }
            case 3:
                return new ShowDataAction((EllaroListFragment) target, param1);
            case 4: {
                Birthplace birthplace = (Birthplace) target;
                Integer integer = (Integer) param1;
                return integer.intValue() == birthplace.getId();
            }
            case 5: {
                View view = (View) target;
                Integer integer = (Integer) param1;
                return Maybe.of(view.findViewById(integer)).map(new CaseFunction(22));
            }
            case 6: {
                URI uri = (URI) target;
                URI uri1 = (URI) param1;
                // Only the paths are compared, so URIs that differ only in host or query match. An
                // opaque argument URI has a null path and throws here.
                return uri1.getPath().equals(uri.getPath());
            }
            case 7: {
                NavigationItem item = (NavigationItem) target;
                Pair2 pair = (Pair2) param1;
                // This is reference equality, so an equal but distinct NavigationItem does not
                // match.
                return pair.first() == item;
            }
            case 8: {
                NavigationDrawerFragment fragment = (NavigationDrawerFragment) target;
                // This is a reference comparison against the fragment's current selection.
                return (NavigationItem) param1 == fragment.selectedItem;
            }
            case 9: {
                VideoPlaybackFragment fragment = (VideoPlaybackFragment) target;
                String value = (String) param1;
                return new VideoSupplier(1, value, fragment);
            }
        }
        // Every kind outside 0 to 9 is string equality with the target as receiver: a null target
        // throws, while a null argument gives false.
        return ((String) target).equals((String) param1);
    }
}
