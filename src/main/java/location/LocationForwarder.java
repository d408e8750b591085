/*
 * Adapts fused-location callbacks to RxJava: each fix given to onLocationChanged is pushed into
 * the holder's locations subject, reaching every current subscriber.
 */
package location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

public final class LocationForwarder implements LocationListener {
    public final LocationTracker.ClientCallbacks holder;

    public LocationForwarder(LocationTracker.ClientCallbacks holder) {
        this.holder = holder;
    }

    @Override
    public void onLocationChanged(Location location) {
        holder.locations.onNext(location);
    }
}
