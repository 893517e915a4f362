/*
 * Marker annotation with no elements, retained at runtime so that reflection can detect it.
 */
package a_plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {}
