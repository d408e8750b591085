package app.text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small list helpers.
 */
public final class Lists {
    private Lists() {
    }

    /** An unmodifiable copy; later changes to the source do not show in it. */
    public static <T> List<T> copyOf(Collection<? extends T> source) {
        return Collections.unmodifiableList(new ArrayList<T>(source));
    }
}
