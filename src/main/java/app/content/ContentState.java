package app.content;

/**
 * A screen's content as a set of entries, each holding one value.
 */
public final class ContentState {
    private ContentState() {
    }

    /** One entry of the content. */
    public interface Entry {
        Object value();
    }
}
