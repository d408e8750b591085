/*
 * Connects to Google Play location services and republishes fused location fixes as an RxJava
 * stream. Constructing a LocationTracker builds a ClientCallbacks, which in turn builds a
 * GoogleApiClient for the LocationServices API and registers itself as both the connection
 * listener and the failure listener. Once the client reports connected, onConnected requests
 * high-accuracy updates, and each fix reaches the locations subject through a LocationForwarder.
 * The failure and suspension callbacks make no further requests.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public final class LocationTracker {

    public static final Logger LOG = LoggerFactory.getLogger(LocationTracker.class);
    public final ClientCallbacks callbacks;

    public LocationTracker(Context context, ZenveroGeofence zenvero) {
        // The context and geofence are passed on to ClientCallbacks, which builds the client; the
        // tracker itself keeps only that callbacks object.
        this.callbacks = new ClientCallbacks(context, zenvero);
    }

    public static final class ClientCallbacks implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

        public final GoogleApiClient client;
        public final Geofence geofence;
        /**
         * As a PublishSubject, it gives a subscriber only the fixes emitted after it subscribed;
         * earlier fixes are not replayed.
         */
        public final io.reactivex.rxjava3.subjects.PublishSubject<Location> locations = io.reactivex.rxjava3.subjects.PublishSubject.create();

        public ClientCallbacks(Context context, ZenveroGeofence geofence) {
            this.geofence = geofence;
            // The client routes onConnected and the failure callbacks here.
            this.client = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        @Override
        public void onConnected(Bundle bundle) {
            LOG.getClass();

            // high accuracy updates every 5 seconds
            final LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(5000L)
                    .setFastestInterval(5000L);

            // Each call to onConnected builds a fresh forwarder and passes it to
            // requestLocationUpdates.
            LocationListener locationCallback = new LocationForwarder(this);

            // This runs only from onConnected, so the client has already reported connected; fixes
            // then flow through the forwarder into locations.
            LocationServices.FusedLocationApi.requestLocationUpdates(client, request, locationCallback);
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            LOG.getClass();
        }

        @Override
        public void onConnectionSuspended(int i) {
            LOG.getClass();
        }
    }
}
