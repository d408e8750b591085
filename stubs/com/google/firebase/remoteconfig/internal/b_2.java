// Stand-in for an internal class of Firebase Remote Config (com.google.firebase:firebase-config),
// which is not served here. Only its name is reproduced, with the nested type the app's code
// names; the library's fetching is not, and nothing in this build creates one.
package com.google.firebase.remoteconfig.internal;

/** The remote config fetcher (not reproduced). */
public class b_2 {

    private b_2() {
    }

    /** A fetch result (not reproduced). */
    public static class a_2 {
        private a_2() {
        }
    }
}
