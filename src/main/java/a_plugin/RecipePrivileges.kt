/*
 * Holds seven Boolean flags and two nullable Int limits as one immutable value, with data-class
 * equality and copy.
 */
package a_plugin

data class RecipePrivileges(
    val recipeLimit: Int?,
    val recipeLimitThreshold: Int?,
    val addToShoppingList: Boolean,
    val addToMyWeek: Boolean,
    val addToCookToday: Boolean,
    val create: Boolean,
    val `import`: Boolean,
    val update: Boolean,
    val delete: Boolean
)
