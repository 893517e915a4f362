/*
 * Holds a value created on first access through SerializerInitializerFour(28), and a shared empty
 * ConfigSpec.
 */
package a_plugin;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DefaultsHolder7 {
    public static final Lazy lazyDefault = LazyKt.lazy(new SerializerInitializerFour(28));
    public static final ConfigSpec emptyConfig = new ConfigSpec(null, null, 3, null);
}
