// Stand-in for firebase-messaging's client event (not served), named by a library case (3) of
// com.contentful.java.cda.rich.d_2; nothing in the app creates one.
package message;

/** A push-message event; its fields are not reproduced. */
public class PushMessage {
}
