package app.callbacks;

/**
 * Something known by an int id.
 */
public class Identified {
    public final int id;

    public Identified(int id) {
        this.id = id;
    }
}
