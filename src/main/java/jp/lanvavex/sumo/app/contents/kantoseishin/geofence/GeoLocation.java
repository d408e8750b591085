/*
 * Holds a vote location for one zenvero and decides whether a device position is close enough to
 * it; equals, hashCode and toString all cover the same four fields.
 */
package jp.lanvavex.sumo.app.contents.kantoseishin.geofence;

import android.location.Location;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class GeoLocation {
    private static final Logger log = LoggerFactory.getLogger(GeoLocation.class);
    int zenveroId;
    double latitude;
    double longitude;
    /**
     * Largest distance in meters from latitude/longitude at which canVoteLocation still returns
     * true.
     */
    int rangeToleranceToVote;

    public boolean canVoteLocation(Location current) {
        // distanceBetween writes the distance in meters to index 0 and the initial and final
        // bearings to indexes 1 and 2; only index 0 is read.
        float[] distance = new float[3];

        Location.distanceBetween(
                this.latitude, this.longitude,
                current.getLatitude(), current.getLongitude(),
                distance
        );

        // The bound is inclusive: with a tolerance of 100, a distance of exactly 100 m passes and
        // 100.5 m fails.
        return distance[0] <= rangeToleranceToVote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        GeoLocation geoLocation = (GeoLocation) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // how the boxed doubles hashed in hashCode compare.
        return zenveroId == geoLocation.zenveroId
                && Double.compare(geoLocation.latitude, latitude) == 0
                && Double.compare(geoLocation.longitude, longitude) == 0
                && rangeToleranceToVote == geoLocation.rangeToleranceToVote;
    }

    @Override
    public int hashCode() {
        return Objects.hash(zenveroId, latitude, longitude, rangeToleranceToVote);
    }

    @Override
    public String toString() {
        return "GeoLocation{" +
                "zenveroId=" + zenveroId +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", rangeToleranceToVote=" + rangeToleranceToVote +
                '}';
    }
}
