// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config),
// which is not served here. Only the members that the app's merged callback (activation of fetched
// values, app.inputcontent.CallbackDispatcher.then) names are reproduced; nothing in this build
// creates one.
package v7;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The remote config (not reproduced): its A/B-testing experiments (a) and fetched-values cache (c). */
public class d_2 {
    public final h6.c_2 a;
    public final w7.d_2 c;

    public d_2(h6.c_2 experiments, w7.d_2 fetchedCache) {
        this.a = experiments;
        this.c = fetchedCache;
    }

    /** The experiments of the activated values as a list of their JSON entries. */
    public static List<Object> c(JSONArray array) throws org.json.JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.get(i));
        }
        return list;
    }
}
