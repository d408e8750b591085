package app.transport;

/**
 * Stand-in for the transport library's payload transformer (the library is not served): turns an
 * event's value into what is sent, such as its bytes.
 */
public interface PayloadTransformer {
    Object apply(Object value);
}
