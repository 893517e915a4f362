/*
 * Builds RecipeListItem rows for planned recipes and formats short day names, and subclasses can
 * supply their own date text through formatCustomDate.
 */
package a_plugin

import android.content.Context
import com.garrorio.evromex.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class PlannedRecipeMapper(
    val context: Context,
    val loadLocaleUseCase: RepositoryNameProvider,
    val imageSize: String,
) : ResultProvider {
    /**
     * Returning null makes formatDayName use the localized fallback pattern.
     */
    abstract fun formatCustomDate(date: Date): String?

    fun formatDayName(date: Date): String {
        // The fallback pattern comes from the resources of a context localized through
        // loadLocaleUseCase but is formatted with the default locale. Dots are stripped and only
        // the first two characters are kept, so "Mo." becomes "Mo".
        return formatCustomDate(date)
            ?: SimpleDateFormat(
                context
                    .createLocalizedContext(loadLocaleUseCase)
                    .resources
                    .getString(R.string.tmde_planner_day_day_format),
                Locale.getDefault(),
            ).format(date)
                .replace(".", "")
                .take(2)
    }

    fun createPlannedRecipeItem(
        plannedRecipe: PlannedRecipe,
        day: DayModel,
        tag: String?,
    ): RecipeListItem {
        // Both image URLs come from the same image, with fixed size strings plus imageSize.
        // backgroundColor and imageOverlay are set only when recipeSource is non-null, and
        // imageOverlay is also null when tag is null.
        return RecipeListItem(
            recipeId = plannedRecipe.id,
            title = plannedRecipe.title,
            imageUrlBig =
                plannedRecipe.image.buildAnalyticsTag(
                    "200x166",
                    imageSize,
                ),
            imageUrlSmall =
                plannedRecipe.image.buildAnalyticsTag(
                    "80x80",
                    imageSize,
                ),
            totalTime = plannedRecipe.totalTime,
            date = day.date,
            recipeType = plannedRecipe.recipeSource,
            backgroundColor =
                plannedRecipe.recipeSource?.let {
                    context.getColor(
                        R.color.backgroundBrandYellow,
                    )
                },
            imageOverlay =
                tag.takeIf {
                    plannedRecipe.recipeSource != null
                },
        )
    }
}
