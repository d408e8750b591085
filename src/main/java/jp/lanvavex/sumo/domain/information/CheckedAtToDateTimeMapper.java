/*
 * Turns a stored NewlyPostCountCheckedAt into a Joda DateTime built from its millisecond
 * timestamp.
 */
package jp.lanvavex.sumo.domain.information;

import app.functions.UnaryFunction;

import org.joda.time.DateTime;

public final class CheckedAtToDateTimeMapper implements UnaryFunction {

    @Override
    public final Object apply(Object o) {
        InformationCheckedAt.NewlyPostCountCheckedAt newlyPostCountCheckedAt = (InformationCheckedAt.NewlyPostCountCheckedAt) o;
        return new DateTime(newlyPostCountCheckedAt.getCheckedAt());
    }
}
