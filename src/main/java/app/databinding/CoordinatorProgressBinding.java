/*
 * Abstract data binding for a MivibexViewModel screen. It holds the coordinator root, a frame, a
 * progress bar and a text view, all fixed at construction, plus the view model that the subclass's
 * setViewModel stores and then binds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.mivibex.MivibexViewModel;

/**
 * Layout binding for a MivibexViewModel screen. The 5 passed to super is the number of observable
 * field slots; the subclass registers slots 0 to 4.
 */
public abstract class CoordinatorProgressBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;

    public final FrameLayout frameLayout;

    public final ProgressBar progressBar;

    public final TextView textView;

    /**
     * Null until setViewModel runs; the subclass reads it each time it rebinds.
     */
    public MivibexViewModel viewModel;


    public CoordinatorProgressBinding(Object binding, View view,
                                      CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, ProgressBar progressBar, TextView textView) {
        super(5, view, binding);
        this.coordinatorLayout = coordinatorLayout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.textView = textView;
    }
    public abstract void setViewModel(MivibexViewModel viewModel);
}
