/*
 * Maps a domain Day to its database record: the date becomes a key through the DateFormats mapper,
 * and each planned recipe becomes a recipe record storing its meal time and recipe type by name.
 */
package a_plugin

import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb

class MyWeekDayMapper2(val dateKeyMapper: DateFormats) {

    fun toDayDb(domainModel: Day): MyWeekEnhancedDayDb {
        val day = dateKeyMapper.formatDate(domainModel.date)

        return MyWeekEnhancedDayDb(
            day,
            domainModel.id,
            domainModel.name,
            domainModel.recipes.map { buildRecipeDb(it) }.toRealmList(),
        )
    }

    private fun buildRecipeDb(it: PlannedRecipe) =
        MyWeekEnhancedRecipeDb(it.id, it.title, it.image, it.totalTime, it.mealTime.name, it.recipeType.name)
}
