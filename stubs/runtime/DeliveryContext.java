package runtime;

/**
 * Stand-in for the transport library's delivery context (the library is not served): where a batch
 * of events goes.
 */
public final class DeliveryContext {
    public final String backendName;

    public DeliveryContext(String backendName) {
        this.backendName = backendName;
    }
}
