package app.priority;

/**
 * Delivery priority of a transport event. The declaration order is the one the event store walks
 * through in values(); the stored int of each is given by priority.Priorities.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
