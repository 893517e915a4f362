/*
 * Goal selection identified only by a recipe id, which alone defines equality.
 */
package a_plugin

data class GoalFit(
    val recipeId: String
) : GoalSelection
