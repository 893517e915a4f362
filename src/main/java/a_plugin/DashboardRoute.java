/*
 * Serializable route with one shared instance. Any DashboardRoute equals any other, so the fixed
 * hash code stays consistent with equals. The route key is read once from DashboardRouteDefinition
 * during class initialization, and the serializer is built lazily on first request.
 */
package a_plugin;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class DashboardRoute implements AppRoute {
    public static final DashboardRoute INSTANCE;
    public static final Lazy serializerLazy;
    public static final PluginRouteKey routeKey;

    static {
        INSTANCE = new DashboardRoute();
        DashboardRouteDefinition definition = DashboardRouteDefinition.INSTANCE;
        routeKey = definition.getRouteKey();
        // With PUBLICATION, concurrent first calls may each build a serializer, but only the first
        // one published is kept and returned afterwards.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializers(10));
    }

    @Override
    public final boolean equals(Object object) {
        return this == object ? true : object instanceof DashboardRoute;
    }

    @Override  // AppRoute
    public final PluginRouteKey getRouteKey() {
        return DashboardRoute.routeKey;
    }

    @Override
    public final int hashCode() {
        return 327825001;
    }

    public final KSerializer<DashboardRoute> serializer() {
        return (KSerializer)DashboardRoute.serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "CoreCommunicationHubDashboardRoute";
    }
}
