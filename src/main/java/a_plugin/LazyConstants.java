/*
 * Holds two Lazy values from ProviderFactory codes 14 and 15, each computed once on first access
 * under the default synchronized mode of kotlin lazy.
 */
package a_plugin;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holder for lazily initialised constants.
 */
public abstract class LazyConstants
{
    public static final Lazy firstLazy;
    public static final Lazy secondLazy;

    static {
        firstLazy = LazyKt.lazy(new ProviderFactory(14));
        secondLazy = LazyKt.lazy(new ProviderFactory(15));
    }
}
