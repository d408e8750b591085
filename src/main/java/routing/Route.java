package routing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.shortcut.ShortcutType;

/**
 * Marks an activity as the screen for some app pages: value holds the regular expressions that a
 * URI path must match as a whole, navigationId the drawer items and shortcut the app shortcuts that
 * open it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String[] value() default {};

    int[] navigationId() default {};

    ShortcutType[] shortcut() default {};
}
