package app.common;

import androidx.fragment.app.Fragment;

import app.reload.Reloadable;
import app.util.function.ValueConsumer;

/**
 * Steps when a screen resumes, on its embedded page fragment, by kind. Kind 5 (the rankings): the
 * page's menu items come back and the page loads again, so the counts are current.
 */
public final class ResumeCallbacks implements ValueConsumer<Object> {
    public final Object owner;
    public final int kind;

    public ResumeCallbacks(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object page) {
        ((Fragment) page).setMenuVisibility(true);
        if (page instanceof Reloadable) {
            ((Reloadable) page).reload();
        }
    }
}
