// Stand-in for Firebase A/B Testing's AbtException (com.google.firebase:firebase-abt), which is
// not served here.
package h6;

/** A failure to update the experiments. */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
