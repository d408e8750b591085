// Stand-in for Firebase A/B Testing's FirebaseABTesting (com.google.firebase:firebase-abt), which
// is not served here. Only the member that the app's merged callback calls is reproduced.
package h6;

import java.util.List;

/** The A/B-testing experiments (not reproduced); c replaces them with the given ones. */
public class c_2 {
    public void c(List<Object> experiments) throws a_2 {
    }
}
