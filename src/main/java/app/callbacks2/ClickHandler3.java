/*
 * Handles View clicks either by finishing an activity (kind 0) or, for any other kind, by
 * forwarding the click to the click handler held by a DetailData target.
 */
package app.callbacks2;

import android.view.View;

import viewmodel.DetailData;
import app.callbacks.LifecycleActivity;

public final class ClickHandler3 implements View.OnClickListener {
    public ClickHandler3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                {
                LifecycleActivity target = (LifecycleActivity) this.target;
                target.finish();
                return;
            }
            default:
                {
                DetailData target = (DetailData) this.target;
                // Passes on the same view, so the inner handler sees the original click source.
                target.clickHandler.onClick(v);
                return;
            }
        }
    }

    private final int kind;
    private final Object target;
}
