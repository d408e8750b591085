package jp.lanvavex.sumo.app.contents.support;

/**
 * A help desk error reply: its error name, such as "RecordInvalid".
 */
public final class SupportDeskHelper {
    public String error;
}
