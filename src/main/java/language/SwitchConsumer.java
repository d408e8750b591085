package language;

import androidx.preference.ListPreference;

import app.util.function.ValueConsumer;

/**
 * Kind 3: the language setting shows the chosen language as its summary.
 */
public final class SwitchConsumer implements ValueConsumer<Object> {
    public final Object target;
    public final int kind;

    public SwitchConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object preference) {
        final ListPreference list = (ListPreference) preference;
        list.setSummary(list.getEntry());
    }
}
