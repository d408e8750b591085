package app.metrics;

import java.io.IOException;

import com.google.protobuf.i_2;

/**
 * Stand-in for a protocol-buffer message of the metrics library (protobuf is not served): its
 * size, its writing and the wording of a failed write.
 */
public abstract class ProtoMessage {
    /** The encoded size in bytes; schema may be null for the message's own. */
    public abstract int getSerializedSize(Object schema);

    public abstract void writeTo(i_2 output) throws IOException;

    public String serializingExceptionMessage(String target) {
        return "Serializing " + getClass().getName() + " to a " + target + " threw an IOException (should never happen).";
    }
}
