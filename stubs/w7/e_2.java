// Stand-in for Firebase Remote Config's ConfigContainer (com.google.firebase:firebase-config),
// which is not served here. Only the member that the app's merged callback reads is reproduced.
package w7;

import org.json.JSONArray;

/** Fetched config values (not reproduced): d holds their A/B-testing experiments. */
public class e_2 {
    public final JSONArray d;

    public e_2(JSONArray experiments) {
        this.d = experiments;
    }
}
