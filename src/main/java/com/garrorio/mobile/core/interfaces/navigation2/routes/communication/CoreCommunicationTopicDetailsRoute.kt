/*
 * Declares a serializable navigation route carrying a topic name and version. Its companion
 * supplies the route key, class and serializer, and rebuilds the route from a string map.
 */
package com.garrorio.mobile.core.interfaces.navigation2.routes.communication

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
data class CoreCommunicationTopicDetailsRoute(
    val topicName: String,
    val version: Int,
) : Route3 {
    // Serialized, but not part of equality, hashing or toString.
    override val routeKey: PluginRouteKey = defaultRouteKey

    companion object Definition : RouteDefinition<CoreCommunicationTopicDetailsRoute> {
        val defaultRouteKey = PluginRouteKey("core", "communication-topic-details")
        override val routeKey: PluginRouteKey = defaultRouteKey
        override val routeType: KClass<CoreCommunicationTopicDetailsRoute> = CoreCommunicationTopicDetailsRoute::class
        /**
         * A getter, so the generated serializer is fetched on each access rather than stored once.
         */
        override val serializer: KSerializer<CoreCommunicationTopicDetailsRoute>
            get() = serializer()

        /**
         * Missing or bad values fall back instead of failing: {"version": "v2"} gives topicName ""
         * and version 0, since toIntOrNull rejects "v2".
         */
        override fun routeFromString(context: Map<String, String>): CoreCommunicationTopicDetailsRoute =
            CoreCommunicationTopicDetailsRoute(
                topicName = context["topicName"].orEmpty(),
                version = context["version"]?.toIntOrNull() ?: 0,
            )
    }
}
