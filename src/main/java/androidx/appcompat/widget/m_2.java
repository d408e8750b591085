package androidx.appcompat.widget;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the application (e_4) and a lazily loaded value shared across the app (j), such as the
 * custom typeface.
 */
public final class m_2 {
    public final Object e_4;
    public final AtomicReference<Object> j = new AtomicReference<>();

    public m_2(Object owner) {
        this.e_4 = owner;
    }
}
