package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RecipeDetailRoute(
    val recipeId: String,
) : Route3 {

    /**
     * The instance and the companion return the same key, so a route and its type resolve alike.
     */
    override val routeKey: PluginRouteKey
        get() = Companion.routeKey

    companion object : RouteCompanion {
        override val routeKey: PluginRouteKey = PluginRouteKey("evromex", "recipe-detail")

        override val routeType: KClass<*>
            get() = RecipeDetailRoute::class

        override val serializer: KSerializer<*>
            get() = RecipeDetailSerializer.instance

        /**
         * Returns null when recipeId is absent. Any value that is present is used as given,
         * without checks.
         */
        override fun routeFromString(context: Map<String, String>): Route3? {
            context["recipeId"]?.let { recipeId ->
                return RecipeDetailRoute(recipeId = recipeId)
            }

            return null
        }
    }
}
