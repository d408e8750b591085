package app.transport;

import java.util.Arrays;

import app.priority.Priority;

/**
 * Stand-in for the transport library's transport context value and its builder (the library is
 * not served).
 */
public final class TransportContextValue extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContextValue(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransportContextValue)) {
            return false;
        }
        TransportContextValue other = (TransportContextValue) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return (backendName.hashCode() * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }

    /**
     * Unlike the library's builder, this one has no extras setter, so every context it builds has
     * null extras.
     */
    public static final class Builder {
        public String backendName;
        public byte[] extras;
        public Priority priority;

        public Builder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        public TransportContextValue build() {
            if (backendName == null || priority == null) {
                // This message always names both properties, whereas the library's lists only
                // those missing.
                throw new IllegalStateException("Missing required properties: backendName, priority");
            }
            return new TransportContextValue(backendName, extras, priority);
        }
    }
}
