// Stand-in for ProGuard's annotation library (proguard.annotation), which is not served here.
// An annotation only for the shrinker; nothing reads it at run time.
package proguard.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Tells the shrinker to keep the name of the annotated class or member (it may still be removed if unused). */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepName {
}
