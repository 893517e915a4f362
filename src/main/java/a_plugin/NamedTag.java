package a_plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-visible annotation carrying one string value, which is empty by default.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedTag {

    String value() default "";
}
