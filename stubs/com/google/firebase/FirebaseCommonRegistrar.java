// Stand-in for Firebase's common registrar (com.google.firebase:firebase-common), which is not
// served here: only the helper the app's code calls.
package com.google.firebase;

/** Helpers of Firebase's common registrar. */
public class FirebaseCommonRegistrar {

    private FirebaseCommonRegistrar() {
    }

    /** A value safe to put in a user-agent part: spaces and slashes become underscores. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
