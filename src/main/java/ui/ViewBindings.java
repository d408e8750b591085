package ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The logger of the view binding callbacks.
 */
public final class ViewBindings {
    public static final Logger logger = LoggerFactory.getLogger(ViewBindings.class);

    private ViewBindings() {
    }
}
