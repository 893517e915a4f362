/*
 * Value holder for preparation time, cooking time, serving size and difficulty text.
 */
package a_plugin

data class Stats(
    val preparationTime: TimeEntry,
    val cookingTime: TimeEntry,
    val servingSize: ServingSize2,
    val difficulty: String
)
