package app.transport;

import app.priority.Priority;

/**
 * Stand-in for the transport library's transport context (the library is not served): the
 * backend an event goes to, its extras and its priority.
 */
public abstract class TransportContext {
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    public static TransportContextValue.Builder builder() {
        return new TransportContextValue.Builder();
    }
}
