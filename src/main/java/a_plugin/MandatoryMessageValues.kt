/*
 * Data holder for an id, a cooking activity id and its state.
 */
package a_plugin

data class MandatoryMessageValues(
    val id: Int,
    val cookingActivityId: String,
    val state: CookingActivityState
)
