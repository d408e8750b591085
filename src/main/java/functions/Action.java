package functions;

/**
 * An action run at once that throws nothing checked (VideoActivity runs the title step this way).
 */
public interface Action extends Runnable {
    @Override
    void run();
}
