// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not
// served here: nothing is measured or sent; calls go straight to OkHttp.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Runs OkHttp calls (where the real library would also time them). */
public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
