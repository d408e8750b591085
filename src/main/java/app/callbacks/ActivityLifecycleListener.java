package app.callbacks;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

/**
 * A part of a LifecycleActivity: the activity passes each of its lifecycle calls to every listener
 * from its createLifecycleStream(), in order. Every call has an empty default.
 */
public interface ActivityLifecycleListener {
    default void onCreate(LifecycleActivity activity) {
    }

    default void onCreate(Bundle savedInstanceState, LifecycleActivity activity) {
    }

    default void onPostCreate(LifecycleActivity activity) {
    }

    default void onPostCreate(Bundle savedInstanceState, LifecycleActivity activity) {
    }

    /** Called once the content view is set, so the views can be looked up. */
    default void onAttach(LifecycleActivity activity) {
    }

    default void onAttachFragment(LifecycleActivity activity, Fragment fragment) {
    }

    default void onStart(LifecycleActivity activity) {
    }

    default void onResume() {
    }

    default void onResume(LifecycleActivity activity) {
    }

    default void onPause(LifecycleActivity activity) {
    }

    default void onDestroy(LifecycleActivity activity) {
    }

    default void onSaveInstanceState(Bundle outState) {
    }

    default void onRestoreState(Bundle savedInstanceState, LifecycleActivity activity) {
    }

    default void onConfigurationChanged(LifecycleActivity activity, Configuration configuration) {
    }

    default void onWindowAttributesChanged(WindowManager.LayoutParams params) {
    }

    /** Returns true when the listener added items to the options menu. */
    default boolean onCreateMenu(LifecycleActivity activity, Menu menu) {
        return false;
    }

    /** Returns true when the listener handled the selected item. */
    default boolean onMenuItemClicked(MenuItem item) {
        return false;
    }
}
