package app.dispatch;

import app.functions.UnaryFunction;

/**
 * Folds a whole sequence into one value, picked by kind. Kind 2 (the default, AnnouncementDialog)
 * joins strings into one text, one per line.
 */
public final class SplitFunction implements UnaryFunction {
    public final int kind;

    public SplitFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object items) {
        StringBuilder text = new StringBuilder();
        for (Object item : (Observable<?>) items) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(item);
        }
        return text.toString();
    }
}
