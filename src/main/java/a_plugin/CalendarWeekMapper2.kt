/*
 * Turns plan fetch parameters into seven DateMapItem entries, one for each day of the week that
 * holds the configured date. Each entry carries a day name, a two-digit day of month, the date
 * itself and the planned recipes scheduled on that day. invoke casts its input to PlanFetchParams
 * and hands it to buildWeekDays. createCustomDisplayDate replaces the label for the current day
 * with a localized "today" string.
 */
package a_plugin

import android.content.Context

import com.garrorio.evromex.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarWeekMapper2(
    context: Context,
    loadLocaleUseCase: RepositoryNameProvider,
    imageSize: String,
) : PlannedRecipeMapper(context, loadLocaleUseCase, imageSize) {
  /**
   * The cast throws ClassCastException for any input that is not a PlanFetchParams.
   */
  override fun invoke(p1: ShoppingListViewModelInput): Any = buildWeekDays(p1 as PlanFetchParams)

  /**
   * Only today's date gets a custom label; every other date returns null.
   */
  override fun createCustomDisplayDate(date: Date): String? = if (date.isToday) {
    context.customLocalizedResources(loadLocaleUseCase).resources.getString(R.string.tmde_mobile_planning_calendar_today_text)
  } else {
    null
  }

  fun buildWeekDays(domainModel: PlanFetchParams) = ArrayList<DateMapItem>(7).apply {
    val calendar = buildCalendar(CalendarConfigurer(domainModel, 2))
    // Move back to the first day of the week for the calendar's locale
    calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
    val weekStart = calendar.time
    // weekStart is computed once, and each dayIndex from 0 to 6 is passed to
    // DateCalendarConfigurer together with it, so all seven dates come from the same starting day.
    repeat(7) { dayIndex ->
      val currentDate = buildCalendar(DateCalendarConfigurer(weekStart, dayIndex, 4)).time
      add(DateMapItem(
        dayOfWeek = formatDayName(currentDate),
        dayOfMonth = (SimpleDateFormat("dd", Locale.getDefault()).format(currentDate)),
        date = currentDate,
        recipeItems = domainModel.days.filter { dayModel ->
          currentDate.isSameDayAs(dayModel.date)
        }.flatMap { dayModel ->
          dayModel.recipes.filter { it.recipeId.isNotEmpty() }.map { createPlannedRecipeItem(it, dayModel, domainModel.sourceId) }
        }
      ))
    }
  }
}
