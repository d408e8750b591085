package jp.lanvavex.sumo.app.contents.honbasho.torikumi;

import app.functions.UnaryFunction;
import app.shortcut.ShortcutType;

/**
 * Kind 1: whether an app shortcut type is the one of the given launch action.
 */
public final class TitleFormatter implements UnaryFunction {
    public final String action;
    public final int kind;

    public TitleFormatter(String action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object type) {
        return ShortcutType.matchesAction(action, (ShortcutType) type);
    }
}
