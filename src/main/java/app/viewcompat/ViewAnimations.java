/*
 * Looks up or makes the one ViewPropertyHolder of a view, so repeated animate calls on a view
 * share it.
 */
package app.viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Gives each view one ViewPropertyHolder for its animations.
 */
public final class ViewAnimations {
    public static final WeakHashMap<View, ViewPropertyHolder> animatorMap = new WeakHashMap<>();

    private ViewAnimations() {
    }

    public static ViewPropertyHolder animate(View view) {
        // The lock makes the get and the put one step, so two threads cannot make two holders for
        // a view.
        synchronized (animatorMap) {
            ViewPropertyHolder holder = animatorMap.get(view);
            if (holder == null) {
                holder = new ViewPropertyHolder(view);
                animatorMap.put(view, holder);
            }
            return holder;
        }
    }
}
