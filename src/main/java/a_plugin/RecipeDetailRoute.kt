/*
 * Describes a serializable navigation route to one recipe, identified by recipeId, with its key,
 * type and serializer supplied by the companion.
 */
package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RecipeDetailRoute(
    val recipeId: String,
) : Route3 {

    /**
     * Every instance returns the companion's single key, so all recipe routes share it.
     */
    override val routeKey: PluginRouteKey
        get() = Companion.routeKey

    companion object : RouteDefinition<RecipeDetailRoute> {
        override val routeKey: PluginRouteKey = PluginRouteKey("evromex", "recipe-detail")

        override val routeType: KClass<RecipeDetailRoute>
            get() = RecipeDetailRoute::class

        override val serializer: KSerializer<RecipeDetailRoute>
            get() = RecipeDetailSerializer

        /**
         * Builds a route only when the map holds a recipeId entry; a map without it, or an empty
         * map, yields null.
         */
        override fun routeFromString(context: Map<String, String>): RecipeDetailRoute? {
            context["recipeId"]?.let { recipeId ->
                return RecipeDetailRoute(recipeId = recipeId)
            }

            return null
        }
    }
}
