/*
 * Publishes connectivity as LiveData. start() sets the current value at once and registers the
 * callback a single time, after which system callbacks post changes. stop() unregisters the
 * callback. Calling start() again only refreshes the value.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the device has a network connection, as LiveData: set when started and updated by the
 * system's network callbacks until stopped.
 */
public final class ConnectivityMonitor {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final MutableLiveData<Boolean> state = new MutableLiveData<>();

    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            state.postValue(Boolean.TRUE);
        }

        @Override
        public void onLost(Network network) {
            // Losing one network can leave another active, so the state is re-read rather than set
            // to false.
            state.postValue(isConnected());
        }
    };

    public boolean started = false;

    public ConnectivityMonitor(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final boolean isConnected() {
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public final void start() {
        // setValue is synchronous and must run on the main thread, while the callbacks use
        // postValue because they arrive on another thread.
        state.setValue(isConnected());
        if (!started) {
            // An empty request matches every network, and the flag stops the same callback being
            // registered twice.
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
            started = true;
        }
    }

    public final void stop() {
        // Unregisters only a callback that start() registered.
        if (started) {
            connectivityManager.unregisterNetworkCallback(callback);
            started = false;
        }
    }
}
