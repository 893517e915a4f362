/*
 * Runtime-retained annotation carrying one boolean "encoded" flag, false unless set.
 */
package a_plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedAnnotation {
    boolean encoded() default false;
}
