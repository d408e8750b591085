/*
 * Empty marker type; TanimachiCheckTask holds its verification under it.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

public interface TanimachiVerification {
}
