package a_plugin

/** One nutrition value of a recipe: its amount, its type ("kcal", "protein" ...) and unit. */
data class Nutrition(
    val value: Float,
    val type: String,
    val unit: String,
)
