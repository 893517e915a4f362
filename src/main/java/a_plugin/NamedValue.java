/*
 * Annotation kept at runtime, with one string element that has a default.
 */
package a_plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedValue {
   String value() default "";
}
