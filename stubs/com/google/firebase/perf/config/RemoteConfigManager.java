// Stand-in for an internal class of Firebase Performance Monitoring (com.google.firebase:firebase-perf),
// which is not served here. Only the name and the one member the app's code names are reproduced;
// nothing in this build creates one.
package com.google.firebase.perf.config;

/** The performance library's remote settings (not reproduced). */
public class RemoteConfigManager {

    private RemoteConfigManager() {
    }

    /** Takes the result of a settings fetch; without the library there is none to take. */
    public static void a(RemoteConfigManager manager, Boolean fetched) {
    }
}
