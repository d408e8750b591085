package dispatch;

import app.functions.UnaryFunction;
import app.ui2.FeaturedTitleLabel;

/**
 * Field selectors picked by kind. Kind 14 (the default, VideoActivity) gives a page title's
 * string resource id.
 */
public final class Selectors implements UnaryFunction {
    public final int kind;

    public Selectors(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object label) {
        return ((FeaturedTitleLabel) label).titleResId;
    }
}
