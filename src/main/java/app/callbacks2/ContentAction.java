package app.callbacks2;

import app.content.ContentFragment;
import app.util.function.ValueConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Content actions on a {@link ContentFragment}, picked by kind. Kind 6 receives the content item
 * handed to the fragment; no screen in this build shows such items, so it is only recorded.
 */
public final class ContentAction implements ValueConsumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(ContentAction.class);
    public final ContentFragment fragment;
    public final int kind;

    public ContentAction(ContentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        LOG.debug("content action {} on {}: {}", kind, fragment, value);
    }
}
