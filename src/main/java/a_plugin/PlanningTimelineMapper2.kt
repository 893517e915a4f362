/*
 * Turns planning fetch parameters into a flat list of timeline items, with each day's header
 * followed by that day's planned recipe items. map casts its input to PlanFetchParams and hands it
 * to buildItems, which filters days by the day filter, builds a localized date label per day and
 * uses the inherited formatDayName and createPlannedRecipeItem. customDayText blanks the inherited
 * day text for today and tomorrow.
 */
package a_plugin

import android.content.Context
import android.text.format.DateFormat
import com.garrorio.evromex.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class PlanningTimelineMapper2(
    context: Context,
    loadLocaleUseCase: LoadLocaleUseCase,
    imageSize: String
) : PlannedRecipeMapper(context, loadLocaleUseCase, imageSize) {

    public override fun map(input: ShoppingListViewModelInput): ArrayList<Any> {
        // The cast throws ClassCastException for any input that is not a PlanFetchParams.
        return buildItems(input as PlanFetchParams)
    }

    /**
     * Returns an empty string for today or tomorrow and null otherwise; a date one day after today
     * becomes today once a day is subtracted, so it counts as tomorrow.
     */
    public override fun customDayText(date: Date): String? {
        val oneDay = TimeUnit.DAYS.toMillis(1)
        val cal = Date(date.time - oneDay)
        val isTomorrow = DateChecks.isToday(cal)
        val isToday = DateChecks.isToday(date)

        return if (isTomorrow || isToday) {
            ""
        } else null
    }

    fun buildItems(domainModel: PlanFetchParams): ArrayList<Any> {
        val items = ArrayList<Any>()
        val filter = domainModel.dayFilter

        // A day is kept only if it matches the filter and has at least one recipe with a non-empty
        // id, so days with nothing to show get no header.
        val days = domainModel.days
            .filter { day ->
                val matchesFilter = filter == DayFilter.NONE ||
                    (filter == DayFilter.TODAY && DateChecks.isToday(day.date)) ||
                    (filter == DayFilter.NOT_TODAY && !DateChecks.isToday(day.date))
                matchesFilter && day.recipes.any { it.recipeId.isNotEmpty() }
            }

        for (day in days) {
            val dayDate = day.date
            // With the TODAY filter no headers are added at all, only recipe items.
            if (filter != DayFilter.TODAY) {
                val dayName = formatDayName(dayDate)
                val isTomorrow = DateChecks.isToday(Date(dayDate.time - TimeUnit.DAYS.toMillis(1)))

                // Tomorrow is tested first, then today, and any other date gets a formatted label
                // from the localized date pattern.
                val dateLabel = when {
                    isTomorrow -> {
                        val loc = BackgroundModifiers.createLocalizedContext(context, loadLocaleUseCase)
                        loc.resources.getString(R.string.tmde_planning_timeline_tomorrow)
                    }
                    DateChecks.isToday(dayDate) -> {
                        val loc = BackgroundModifiers.createLocalizedContext(context, loadLocaleUseCase)
                        loc.resources.getString(R.string.tmde_planning_timeline_today)
                    }
                    else -> {
                        val locale = Locale.getDefault()
                        val pattern = BackgroundModifiers
                            .createLocalizedContext(context, loadLocaleUseCase)
                            .resources
                            .getString(R.string.tmde_planner_day_date_format)
                        // getBestDateTimePattern adapts the resource pattern to the default
                        // locale's field order and separators.
                        val bestPattern = DateFormat.getBestDateTimePattern(locale, pattern)
                        // Dots are stripped from the formatted text, so a result such as "5. Mär."
                        // becomes "5 Mär".
                        SimpleDateFormat(bestPattern, Locale.getDefault()).format(dayDate).replace(".", "")
                    }
                }
                items.add(DayHeaderItem2(dayName, dateLabel, dayDate))
            }

            for (recipe in day.recipes) {
                // Recipes with an empty id are skipped here as well, matching the check used when
                // filtering days.
                if (recipe.recipeId.isNotEmpty()) {
                    items.add(createPlannedRecipeItem(recipe, day, domainModel.displayOptions))
                }
            }
        }

        return items
    }
}
