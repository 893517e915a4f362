/*
 * Runtime-retained annotation carrying one LifecycleEvent, so reflection can read it.
 */
package a_plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Qualifier {
    LifecycleEvent value();
}
