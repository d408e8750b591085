package app.time;

/**
 * Stand-in for the transport library's clock (the library is not served): the current time in
 * milliseconds.
 */
public interface Clock {
    long getTime();
}
