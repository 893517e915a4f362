/*
 * Converts a MyDaysDto into a sorted list of DayModel values. map drops days that fail isValidDay,
 * turns each remaining day into a DayModel through toDayModel, and orders the results with
 * DayModelComparator. The planned recipes for each day combine full recipe entries with bare
 * custom recipe IDs, and the custom ones are tagged with the configured scope value.
 */
package a_plugin

import com.evromex.android.planner.data.MyDayDto
import com.evromex.android.planner.data.MyDaysDto
import java.text.SimpleDateFormat

class MyDaysMapper(
    val keyMapper: KeyMapper,
    val customerRecipeRecipeSourceValue: String
) : Mapper<MyDaysDto, List<DayModel>> {

    override fun map(dataModel: MyDaysDto): List<DayModel> {
        val storedMyDays = dataModel
            .myDays
            .orEmpty()
            .filter(MyDayDto::isValidDay)

        // Sorting runs after mapping because DayModelComparator compares DayModel values, not
        // DTOs.
        return storedMyDays.asSequence().map(::toDayModel).sortedWith(DayModelComparator()).toList()
    }

    fun toDayModel(dayDto: MyDayDto): DayModel {
        // Parses dayKey as yyyy-MM-dd using KeyMapper.locale; a missing key becomes an empty
        // string, and text that cannot be parsed makes parse throw.
        val dayDate = SimpleDateFormat(
            "yyyy-MM-dd",
            KeyMapper.locale
        ).parse(dayDto.dayKey.orEmpty())!!
        // Regular recipes are added first and custom recipe IDs after them; a list that is absent
        // is skipped.
        val plannedRecipes = buildList {
            dayDto.recipes?.let { recipes ->
                addAll(
                    recipes.map {recipe ->
                        PlannedRecipe(
                            id = recipe.id.orEmpty(),
                            shortTitle = recipe.title.orEmpty(),
                            imageUrl = recipe.assets?.images?.square.orEmpty(),
                            estimatedTime = recipe.totalTime ?: 0L,
                            scope = null
                        )
                    }
                )
            }
            // Custom recipes carry only their ID, with an empty title and image, zero time and the
            // configured scope value.
            dayDto.customerRecipeIds?.let { customRecipeIds ->
                addAll(
                    customRecipeIds.map { customRecipeId ->
                        PlannedRecipe(
                            id = customRecipeId,
                            shortTitle = "",
                            imageUrl = "",
                            scope = customerRecipeRecipeSourceValue,
                            estimatedTime = 0
                        )
                    }
                )
            }
        }
        return DayModel(
            dayKey = dayDto.id.orEmpty(),
            dayTitle = dayDto.title.orEmpty(),
            date = dayDate,
            plannedReceipts = plannedRecipes
        )
    }
}
