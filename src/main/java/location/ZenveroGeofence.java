package location;

import android.content.Context;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Equality needs the exact same class plus equal zenveroId and context, so a subclass instance never
 * equals this one. Null fields count as equal to each other.
 */
public final class ZenveroGeofence implements Geofence {

    public static final Logger LOG = LoggerFactory.getLogger(ZenveroGeofence.class);
    public final Integer zenveroId;
    public final Context context;

    public ZenveroGeofence(Context context, Integer zenveroId) {
        this.zenveroId = zenveroId;
        this.context = context;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        return object != null && ZenveroGeofence.class == object.getClass() &&
            Objects.equals(zenveroId, ((ZenveroGeofence) object).zenveroId) &&
            Objects.equals(context, ((ZenveroGeofence) object).context);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal geofences always hash alike.
        return Objects.hash(zenveroId, context);
    }

    @Override
    public String toString() {
        return "GeofenceByZenvero{zenveroId=" + zenveroId + ", context=" + context + '}';
    }
}
