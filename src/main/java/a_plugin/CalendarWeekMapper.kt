/*
 * Turns weekly plan data into one list item per calendar day across the displayed weeks.
 * buildCalendarDays resolves a language tag, derives a locale, a localized context and a two-digit
 * day formatter, groups plan days by date, and hands all of it to DayBuilder for each date in
 * range.
 */
package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class CalendarWeekMapper(
    val clock: Clock4,
    val context: Context,
    val loadLocaleUseCase: RepositoryNameProvider,
) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Suppress("UNCHECKED_CAST")
    fun buildCalendarDays(
        dailyPlanDays: List<DailyPlanDay>?,
        displayedWeeks: Set<LocalDate>,
        recipePrivileges: RecipePrivilegesViewModel,
        endOfWeekDay: DayOfWeek,
    ): List<WeeklyPlanDayListItem> {
        // firstOrNull takes the set's first element in iteration order, not its minimum, while the
        // end uses maxOrNull; an empty set or a null week end returns an empty list.
        val firstDisplayedDate = displayedWeeks.firstOrNull() ?: return emptyList()
        val lastDisplayedDate = displayedWeeks.maxOrNull() ?: return emptyList()
        val lastDisplayedWeekEndDate = lastDisplayedDate.atEndOfWeek(endOfWeekDay) ?: return emptyList()
        val languageTag = loadLocaleUseCase.getRepositoryName()
        val currentLocale = Locale.forLanguageTag(languageTag)
        val weekDayApplied = context.applyLanguageTag(languageTag)
        val dateFormatter = DateTimeFormatter.ofPattern("dd", currentLocale)
        // Null plan days act as an empty list, so every date still yields an item.
        val itemsByDate = (dailyPlanDays ?: emptyList()).groupBy { it.date }
        // datesUntil excludes its bound, so plusDays(1) keeps the week end; a start six days
        // before that end yields seven items.
        return firstDisplayedDate
            .datesUntil(lastDisplayedWeekEndDate.plusDays(1))
            .map(
                JavaFunctionAdapter(
                    DayBuilder(
                        this,
                        weekDayApplied,
                        currentLocale,
                        dateFormatter,
                        itemsByDate,
                        recipePrivileges,
                        1,
                    ),
                    1,
                )
            )
            .toList() as List<WeeklyPlanDayListItem>
    }
}
