package priority;

import app.priority.Priority;

/**
 * Maps the priority int kept in the destination table back to its Priority: 0 DEFAULT, 1 VERY_LOW,
 * 2 HIGHEST.
 */
public final class Priorities {

    private Priorities() {
    }

    public static Priority fromValue(int value) {
        switch (value) {
            case 0:
                return Priority.DEFAULT;
            case 1:
                return Priority.VERY_LOW;
            case 2:
                return Priority.HIGHEST;
            default:
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
