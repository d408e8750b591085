/*
 * Predicate comparing a stored play's calendar day with a given time.
 */
package jp.lanvavex.sumo.domain.video;

import app.functions.UnaryFunction;

import org.joda.time.DateTime;

public final class SameDayFunction implements UnaryFunction<LastPlayVideoInfo.PlayVideoInfo, Boolean> {

    private static final String DATE_PATTERN = "yyyyMMdd";

    public final DateTime dateTime;

    public SameDayFunction(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public Boolean apply(LastPlayVideoInfo.PlayVideoInfo value) {
        // Both dates become yyyyMMdd integers. A stored play one day earlier gives 1, which is
        // false; the same day gives 0 and a later stored day gives a negative value, both true.
        return (Integer.parseInt(dateTime.toString(DATE_PATTERN)) - Integer.parseInt(value.getLastPlayTime().toString(DATE_PATTERN)) < 1);
    }
}
