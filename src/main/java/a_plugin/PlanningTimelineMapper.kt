package a_plugin

import android.content.Context
import android.text.format.DateFormat
import com.garrorio.evromex.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Maps [Day] entries to [DailyPlanDay] UI models.
 *
 * Day labels, durations and image URLs are resolved here; [applyLanguageTag]
 * provides the locale-aware context for the localized strings.
 */
class PlanningTimelineMapper(
    private val context: Context,
    private val clock: AppClock,
    private val loadLocaleUseCase: RepositoryNameProvider,
    private val imageSize: String
) {

    /**
     * Converts [Day] entries to [DailyPlanDay] UI states, skipping recipes without a title.
     *
     * @param days       Days to map — each day carries its own [LocalDate].
     * @param profileImageUrl Optional profile image URL — included on any recipe whose
     *   type is CUSTOMER.
     */
    fun mapDays(
        profileImageUrl: String?,
        days: List<Day>
    ): List<DailyPlanDay> {
        val tag = loadLocaleUseCase.getRepositoryName()
        // The locale context is resolved once per call and shared by every day and recipe.
        val localeContext = applyLanguageTag(context, tag)
        return days.map { day ->
            val date = day.date
            // Any AppClock that is not a DefaultAppClock throws ClassCastException here.
            val systemClock = (clock as DefaultAppClock).clock
            // Only today and the day after get fixed labels; every other date is formatted.
            val dayLabel = when {
                date == LocalDate.now(systemClock) ->
                    localeContext.getString(R.string.tmde_planning_timeline_today)
                date == LocalDate.now(systemClock).plusDays(1) ->
                    localeContext.getString(R.string.tmde_planning_timeline_tomorrow)
                else -> {
                    val locale = Locale.forLanguageTag(tag)
                    val template = context.getString(R.string.tmde_myweek_day_format)
                    // Turns the template skeleton into a pattern whose field order and separators
                    // follow the locale.
                    val pattern = DateFormat.getBestDateTimePattern(locale, template)
                    DateTimeFormatter.ofPattern(pattern, locale).format(date)
                }
            }

            // Days are never dropped; a day whose recipes all lack titles keeps an empty recipe
            // list.
            DailyPlanDay(
                dayId = day.id,
                dayLabel = dayLabel,
                recipes = day.recipes
                    .filter { !it.title.isNullOrEmpty() }
                    .map { recipe -> recipe.toUIModel(profileImageUrl, localeContext) },
                date = date
            )
        }
    }

    /**
     * Duration is null when totalTime is null, zero or negative, or when it formats to blank. The
     * profile image URL is kept only for CUSTOMER recipes.
     */
    private fun PlannedRecipe2.toUIModel(
        profileImageUrl: String?,
        localeContext: Context
    ): DailyPlanRecipeUIState = DailyPlanRecipeUIState(
        recipeId = id,
        title = title ?: "",
        duration = totalTime?.toLong()?.takeIf { it > 0 }?.let { minutes ->
            ButtonComposables.formatDuration(
                durationSeconds = minutes,
                hourLabel = localeContext.getString(R.string.tmde_mobile_formatHour),
                minuteLabel = localeContext.getString(R.string.tmde_mobile_formatMinute)
            ).ifBlank { null }
        },
        imageUrl = image?.buildAnalyticsTag("200x166", imageSize),
        recipeType = recipeType,
        mealTime = mealTime,
        profileImageUrl = profileImageUrl
            .takeIf { recipeType == RecipeType.CUSTOMER }
    )
}
