/*
 * Holds one di.e_2 instance, created when this class is first loaded.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

public final class LaunchTaskHolder {
    public static final di.e_2 shared = new di.e_2();
}
