/*
 * Wraps a LatestTorikumiDayNumber's day number in a BashoItem through BashoItem.of.
 */
package jp.lanvavex.sumo.domain.honbasho.torikumi;

import model.BashoItem;

public final class TorikumiDayNumberMapper {

    public static BashoItem toTorikumiDay(LatestTorikumiDayNumber senshu) {
        return BashoItem.of(senshu.dayNumber);
    }
}
