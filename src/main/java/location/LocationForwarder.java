package location;

import android.location.Location;

import o4.e_2;

/**
 * Passes each location fix it receives on to the holder's observable.
 */
public final class LocationForwarder implements e_2 {
    public final LocationTracker.ClientCallbacks holder;

    public LocationForwarder(LocationTracker.ClientCallbacks holder) {
        this.holder = holder;
    }

    @Override
    public void a(Location location) {
        holder.locations.emit(location);
    }
}
