/*
 * Lifts its child view above a Snackbar while one is shown in the same CoordinatorLayout. The
 * layout asks layoutDependsOn which siblings to track, calls onDependentViewChanged each time a
 * snackbar moves, and calls onDependentViewRemoved when it leaves.
 */
package jp.lanvavex.sumo.infra.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpWithSnackbarBehavior extends CoordinatorLayout.Behavior<View> {
    public MoveUpWithSnackbarBehavior() {
    }

    /**
     * This constructor lets the behavior be named from layout XML.
     */
    public MoveUpWithSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // For a 120px snackbar at rest (translation 0), the child moves to -120. While the
        // snackbar slides in at translation 120, the child stays at 0, because min keeps it from
        // ever moving down.
        child.setTranslationY(Math.min(0.0f, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // The child's offset is reset so it returns to its laid-out position.
        child.setTranslationY(0.0f);
    }
}
