/*
 * Converts a stored week day into its domain model, parsing the day key to a date and keeping only
 * recipes whose type names a known ContentType; an unknown meal container becomes NONE.
 */
package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb

class MyWeekDayMapper(private val dateKeyMapper: DateKeyMapper) {
    fun toDomain(dbModel: MyWeekEnhancedDayDb): MyWeekDay = MyWeekDay(
        id = dbModel.id,
        title = dbModel.title,
        date = dateKeyMapper.parseDate(dbModel.dayKey),
        recipes = dbModel.recipes.mapNotNull { recipeDb ->
            val recipe = recipeDb!!
            val type = ContentType.entries.firstOrNull { it.name == recipe.recipeType } ?: return@mapNotNull null
            CollectionRecipeItem(
                id = recipe.id,
                title = recipe.title,
                image = recipe.image,
                totalTime = recipe.totalTime,
                mealContainer = MealContainer.entries.firstOrNull { it.name == recipe.mealContainer } ?: MealContainer.NONE,
                contentType = type,
            )
        },
    )
}
