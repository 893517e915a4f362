/*
 * Holds an event name, with recipe id and title defaulting to empty strings.
 */
package a_plugin

data class TrackingParams(
    val recipeId: String = "",
    val recipeTitle: String = "",
    val event: String,
)
