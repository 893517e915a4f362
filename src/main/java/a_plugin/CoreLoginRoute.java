/*
 * Defines a serializable singleton route whose key is copied from LoginRoute.INSTANCE when the
 * class initialises. Equality is by type and the hash and string are constants. serializer() hands
 * out a kotlinx ObjectSerializer named CoreLoginRoute, which is built on first use and always
 * yields INSTANCE.
 */
package a_plugin;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class CoreLoginRoute implements Route3
{
    public static final CoreLoginRoute INSTANCE;
    public static final PluginRouteKey routeKey;
    public static final Lazy serializerLazy;

    static {
        INSTANCE = new CoreLoginRoute();
        routeKey = LoginRoute.INSTANCE.getLoginRouteKey();
        // Under PUBLICATION mode, racing threads may each build a serializer, but every caller
        // receives the first value stored.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ObjectSerializer<>("CoreLoginRoute", INSTANCE));
    }

    @Override
    public final boolean equals(final Object o) {
        // Any CoreLoginRoute counts as equal, so an instance other than INSTANCE still matches it.
        return this == o || o instanceof CoreLoginRoute;
    }

    @Override
    public final PluginRouteKey getRouteKey() {
        return CoreLoginRoute.routeKey;
    }

    @Override
    public final int hashCode() {
        return -2117971995;
    }

    public final KSerializer<CoreLoginRoute> serializer() {
        return (KSerializer<CoreLoginRoute>)CoreLoginRoute.serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "CoreLoginRoute";
    }
}
