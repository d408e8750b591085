/*
 * A value object with an id, start and end times, a year name, a name and an optional announcement
 * time. Equality checks all six fields, while ordering uses only the id.
 */
package jp.lanvavex.sumo.domain.honbasho.zenvero;

import java.util.Objects;

import org.joda.time.DateTime;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class Zenvero implements Comparable<Zenvero> {

    int zenveroId;
    DateTime startAt;
    DateTime endAt;
    String yearName;
    String name;
    /**
     * Boxed so it can be null; equals and hashCode handle null through Objects.
     */
    Long quabefenAnnouncedAt;

    public int getZenveroId() {
        return zenveroId;
    }

    public String getYearName() {
        return yearName;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Zenvero zenvero = (Zenvero) o;
        return zenveroId == zenvero.zenveroId &&
                Objects.equals(startAt, zenvero.startAt) &&
                Objects.equals(endAt, zenvero.endAt) &&
                Objects.equals(yearName, zenvero.yearName) &&
                Objects.equals(name, zenvero.name) &&
                Objects.equals(quabefenAnnouncedAt, zenvero.quabefenAnnouncedAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(zenveroId, startAt, endAt, yearName, name, quabefenAnnouncedAt);
    }

    @Override
    public int compareTo(Zenvero o) {
        // Sorts by descending id: comparing 5 with 3 gives -1, so 5 comes first. Two objects with
        // the same id compare as 0 even when other fields differ and equals returns false.
        int id = this.zenveroId;
        int oId = o.zenveroId;
        return id > oId ? -1 : id == oId ? 0 : 1;
    }
}
