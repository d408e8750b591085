// Stand-in for the firebase-encoders encoder type (not served) that a library case (3) of the merged
// lambdas in com.contentful.java.cda.rich.d_2 uses; nothing in the app encodes with it.
package codec;

import java.io.IOException;
import java.io.OutputStream;

/** Writes a value to a stream. */
public interface MessageEncoder<T> {
    void encode(T value, OutputStream out) throws IOException;
}
