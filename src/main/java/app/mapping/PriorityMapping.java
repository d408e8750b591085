package app.mapping;

import app.priority.Priority;

/**
 * The int a Priority is stored as in the transport_contexts table: its position in the enum.
 */
public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
