package jp.lanvavex.sumo.app.contents.support;

/**
 * Has no members, and being final it cannot be subclassed.
 */
public final class SupportDeskHelper {
}
