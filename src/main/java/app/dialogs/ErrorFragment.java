/*
 * Fragment whose only behaviour is inflating error_fragment as its view.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.LifecycleFragment;

public class ErrorFragment extends LifecycleFragment {
    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                final ViewGroup container,
                                final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(jp.lanvavex.sumo.R.layout.error_fragment, container, false);
    }

}
