/*
 * A full-area loading view whose background and spinner tint come from color resource ids in its
 * arguments, which ContentLoader sets.
 */
package loading;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.d0_2;

import app.callbacks.LifecycleFragment;
import androidx.core.content.ContextCompat;

import jp.lanvavex.sumo.R;

public class LoadingIndicatorFragment extends LifecycleFragment {

    /**
     * Argument keys built from the class plus a suffix; ContentLoader writes the arguments using
     * these same constants.
     */
    public static final String backgroundColorKey = d0_2.i(LoadingIndicatorFragment.class, new StringBuilder(), "_background_color");
    public static final String foregroundColorKey = d0_2.i(LoadingIndicatorFragment.class, new StringBuilder(), "_foreground_color");

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_indicator_fragment, container, false);
        // The arguments must hold both keys before the view is created; ContentLoader sets them
        // right after constructing the fragment.
        view.setBackgroundColor(ContextCompat.getColor(getContext(), getArguments().getInt(backgroundColorKey)));

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading_indicator);
        Drawable drawable = progressBar.getIndeterminateDrawable();
        // SRC_IN keeps the spinner's shape and replaces its colors with the foreground color.
        drawable.setColorFilter(ContextCompat.getColor(getContext(), getArguments().getInt(foregroundColorKey)), PorterDuff.Mode.SRC_IN);

        return view;
    }
}
