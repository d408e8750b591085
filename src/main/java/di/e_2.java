package di;

/**
 * The process-wide holder of the launch tasks' shared state; one instance exists, created with
 * LaunchTaskHolder.
 */
public final class e_2 {
}
