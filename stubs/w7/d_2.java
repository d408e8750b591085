// Stand-in for Firebase Remote Config's ConfigCacheClient (com.google.firebase:firebase-config),
// which is not served here. Only the members that the app's merged callback names are reproduced.
package w7;

/** A cache of config values (not reproduced): its current value (c) and its storage (b). */
public class d_2 {
    public com.google.android.gms.tasks.Task c;
    public final Storage b = new Storage();

    /** The cache's storage; a() clears it. */
    public static class Storage {
        public void a() {
        }
    }
}
