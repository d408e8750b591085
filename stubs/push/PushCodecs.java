// Stand-in for firebase-messaging's event encoder holder (not served), named by a library case (3)
// of com.contentful.java.cda.rich.d_2; the encoder writes nothing, as no event fields are kept.
package push;

import codec.MessageEncoder;
import message.PushMessage;

/** The encoder of push-message events. */
public final class PushCodecs {
    public static final MessageEncoder<PushMessage> encoder = (value, out) -> {
    };

    private PushCodecs() {
    }
}
