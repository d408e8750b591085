package location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.gms.common.api.internal.s2_2;
import com.google.android.gms.common.internal.j_2;
import com.google.android.gms.location.LocationRequest;

import events.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import o4.f_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.ValueHolder;

public final class LocationTracker {

    public static final Logger LOG = LoggerFactory.getLogger(LocationTracker.class);
    public final ClientCallbacks callbacks;

    public LocationTracker(Context context, ZenveroGeofence zenvero) {
        this.callbacks = new ClientCallbacks(context, zenvero);
    }

    /**
     * Receives the connection callbacks for the client it builds. Connecting starts high-accuracy
     * location updates.
     */
    public static final class ClientCallbacks implements
        com.google.android.gms.common.api.e_2.a_2,
        com.google.android.gms.common.api.e_2.b_2 {

        public final s0_2 client;
        public final Geofence geofence;
        /**
         * Every location delivered through LocationForwarder is emitted here to subscribers.
         */
        public final Observable<Location> locations = new Observable<>();

        // Assembles the API client the way GoogleApiClient.Builder would.
        public ClientCallbacks(Context context, ZenveroGeofence geofence) {
            this.geofence = geofence;
            Set scopes = new HashSet<>();
            Set impliedScopes = new HashSet<>();

            r.b_2 options = new r.b_2<>();
            r.b_2 apiOptions = new r.b_2<>();
            com.google.android.gms.common.GoogleApiAvailability googleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
            t4.b_2 clientSettings = t4.e_2.a;
            ArrayList connectionCallbacks = new ArrayList<>();
            ArrayList connectionFailCallbacks = new ArrayList<>();

            final Looper callbacksLooper = context.getMainLooper();
            final String packageName = context.getPackageName();
            final String contextClassName = context.getClass().getName();

            {
                com.google.android.gms.common.api.a_2 api = f_2.a;
                j_2.j(api, "Api must not be null");
                apiOptions.put(api, null);
                final com.google.android.gms.common.api.a_2.e_2 base = api.a;
                j_2.j(base, "Base client builder must not be null");

                // Both sets get the same implied scopes and nothing else, so the scope equality
                // check further down passes.
                List implied = base.getImpliedScopes(null);
                scopes.addAll(implied);
                impliedScopes.addAll(implied);
            }


            // Registering this object is what routes onConnected and the failure callbacks here.
            connectionCallbacks.add(this);
            connectionFailCallbacks.add(this);

            // Always true here, because exactly one API was added above.
            j_2.a("must call addApi() to add at least one API", !apiOptions.isEmpty());
            t4.a_2 signInOptions = t4.a_2.b;
            com.google.android.gms.common.api.a_2 GAMES_API = t4.e_2.b;

            // The signInOptions default is replaced only if GAMES_API was registered, and then by
            // its own options entry.
            if (apiOptions.containsKey(GAMES_API)) {
                signInOptions = (t4.a_2) apiOptions.getOrDefault(GAMES_API, null);
            }

            final com.google.android.gms.common.internal.c_2 settings = new com.google.android.gms.common.internal.c_2(
                null,
                scopes,
                options,
                packageName,
                contextClassName, signInOptions);

            Map optionalApis = settings.d;
            r.b_2 optionalByApi = new r.b_2<>();
            r.b_2 clients = new r.b_2<>();
            ArrayList<s2_2> clientCallbacksList = new ArrayList<>();
            com.google.android.gms.common.api.a_2 signInApi = null;
            boolean gamesOptionsSet = false;

            // build one client per registered API
            for (Object key : apiOptions.keySet()) {
                com.google.android.gms.common.api.a_2 currentApi = (com.google.android.gms.common.api.a_2) key;
                Object apiOption = apiOptions.getOrDefault(currentApi, null);
                // An API counts as optional only when the settings hold an entry for it.
                boolean optional = optionalApis.get(currentApi) != null;
                optionalByApi.put(currentApi, optional);
                s2_2 clientCallback = new s2_2(currentApi, optional);
                clientCallbacksList.add(clientCallback);
                com.google.android.gms.common.api.a_2.a_3 abstractClientBuilder = currentApi.a;
                j_2.i(abstractClientBuilder);
                final com.google.android.gms.common.api.a_2.f_2 builtClient = abstractClientBuilder.buildClient(
                    context,
                    callbacksLooper,
                    settings,
                    apiOption,
                    clientCallback,
                    clientCallback);

                clients.put(currentApi.b, builtClient);
                // gamesOptionsSet records whether a priority-1 builder was given non-null options.
                if (abstractClientBuilder.getPriority() == 1) {
                    gamesOptionsSet = apiOption != null;
                }

                // At most one API may provide sign-in. A second one throws and names both APIs.
                if (builtClient.providesSignIn()) {
                    if (signInApi != null) {
                        throw new IllegalStateException(androidx.activity.e_2.c(currentApi.c, " cannot be used with ", signInApi.c));
                    }

                    signInApi = currentApi;
                }
            }

            // A sign-in API rules out separate games options and any scopes beyond the implied
            // ones.
            if (signInApi != null) {
                if (gamesOptionsSet) {
                    throw new IllegalStateException(ValueHolder.concat("With using ", signInApi.c, ", GamesOptions can only be specified within GoogleSignInOptions.Builder"));
                }

                boolean equals = scopes.equals(impliedScopes);
                String name = signInApi.c;
                if (!equals) {
                    throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.", name));
                }
            }

            // The sign-in mode is derived from the built clients before the client is constructed.
            final int signInMode = s0_2.n(clients.values(), true);
            final ReentrantLock reentrantLock = new ReentrantLock();

            this.client = new s0_2(
                context,
                reentrantLock,
                callbacksLooper,
                settings,
                googleApiAvailability,
                clientSettings,
                optionalByApi,
                connectionCallbacks,
                connectionFailCallbacks,
                clients,
                -1,
                signInMode,
                clientCallbacksList);

            // The client is added to a shared set, so the add is synchronized on that set.
            Set set = com.google.android.gms.common.api.e_2.e;

            synchronized (set) {
                set.add(this.client);
            }
        }

        @Override
        public void onConnected(Bundle bundle) {
            LOG.getClass();

            // high accuracy updates every 5 seconds
            final LocationRequest request = LocationRequest.a();
            // Priority is set to 100 before the intervals change.
            g6.b_2.H(100);
            request.e = 100;

            long fastestInterval = request.k;
            long interval = request.j;
            // While the fastest interval still holds its default ratio of one sixth, it follows
            // the new interval: 5000 / 6 = 833 ms.
            if (fastestInterval == interval / 6) {
                request.k = 833L;
            }

            // If q still equals the old interval, it moves to 5000 ms along with the interval.
            if (request.q == interval) {
                request.q = 5000L;
            }

            request.j = 5000L;
            // Both intervals end at 5000 ms, so this line wins over the 833 ms set above.
            request.k = 5000L;

            o4.e_2 locationCallback = new LocationForwarder(this);

            // Updates arrive through LocationForwarder into locations on the client's looper.
            f_2.b.requestLocationUpdates(client, request, locationCallback);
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
