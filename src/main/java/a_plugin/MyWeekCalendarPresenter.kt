package a_plugin

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import com.garrorio.evromex.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Date
import navigation.OverviewNavigation

/**
 * The planner's calendar: the days of its weeks (from the Monday of the day it loads, the planner's weeks to show),
 * read from the server into the My week tables and shown with their planned recipes; a week before or after them
 * loads on demand, a day picked on the large calendar loads from there; a planned recipe is opened, removed or moved.
 */
class MyWeekCalendarPresenter(
    val calendarView: MyWeekCalendarView,
    private val mvpPresenterParams: MvpPresenterParams,
    private val repository: MyWeekRepositoryImpl,
    removeRecipeFromMyWeekUseCase: RemoveRecipeFromMyWeekUseCase,
    private val context: Context,
    private val weeksToShow: Int,
) : RecipeMyWeekPresenter(calendarView, removeRecipeFromMyWeekUseCase, mvpPresenterParams) {

    /** The day loaded last (the large calendar's pick, else today), which the screen keeps when turned. */
    var selectedDate: Date = Date()

    private var firstDay: LocalDate = monday(LocalDate.now())
    private var lastDay: LocalDate = firstDay.plusWeeks(weeksToShow.toLong()).minusDays(1)
    private val fragment get() = calendarView as PlannerCalendarFragment

    fun loadWeek(initialDate: Date, dateToScrollTo: Date) {
        selectedDate = initialDate
        firstDay = monday(localDate(initialDate))
        lastDay = firstDay.plusWeeks(weeksToShow.toLong()).minusDays(1)
        load(dateToScrollTo, showLoading = true)
    }

    fun loadPreviousWeek() {
        firstDay = firstDay.minusWeeks(1)
        load(null, showLoading = false)
    }

    fun loadNextWeek() {
        lastDay = lastDay.plusWeeks(1)
        load(null, showLoading = false)
    }

    /** The days are read again (after a recipe's details, a move, a removal). */
    override fun showSelectionState(set: Boolean, isSelected: Boolean) = load(null, showLoading = false)

    fun onRecipeDetailFinished() = showSelectionState(false, false)

    fun onCustomerRecipeDetailFinished() = showSelectionState(false, false)

    /** The list takes the calendar's place in the planner. */
    fun onListButtonClicked() {
        trackChangeMode(MyWeekMode.LIST)
        (fragment.activity as? OverviewNavigation)?.showOverview()
    }

    /** The large calendar (the date picker) opens; the day picked is loaded. */
    fun onShowLargeCalendarClicked() = fragment.datePickerLauncher.launch(Intent(context, DatePickerActivity::class.java))

    fun trackRecipeClicked(recipeId: String, recipeTitle: String, eventName: String) =
        mvpPresenterParams.firebaseTracker.logEvent(eventName, "recipe_id" to recipeId, "recipe_title" to recipeTitle)

    fun startActionWithRecipeId(actionId: String, recipeId: String) = runActionWithText(actionId, recipeId)

    fun startActionWithDetailInfo(actionId: String, detailInfo: android.os.Parcelable, fragment: PlannerCalendarFragment) =
        runAction(actionId, detailInfo)

    /** A planned recipe's menu: it is removed from its day, or the planner's move screen opens for it. */
    fun onRecipeAction(item: RecipeListItem, action: String) {
        when (action) {
            PlannerRecipeActions.REMOVE -> removeRecipeFromDay(item.id, item.tag, item.date)
            PlannerRecipeActions.MOVE -> launchMoveToAnotherDay(item, fragment.recipeDetailLauncher, context)
        }
    }

    private fun load(scrollTo: Date?, showLoading: Boolean) {
        val start = date(firstDay)
        val end = date(lastDay)
        disposables.add(
            repository.fetchRange(start, end, false).applySchedulers()
                .doOnSubscribe { if (showLoading) calendarView.updateLoadingView(true) }
                .doFinally { if (showLoading) calendarView.updateLoadingView(false) }
                .subscribe({ days -> show(days, scrollTo) }, { error ->
                    AppLogger.error("planner calendar not loaded", throwable = error)
                    calendarView.showError(R.string.tmde_mobile_error_default_title)
                })
        )
    }

    private fun show(days: List<com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb>, scrollTo: Date?) {
        val byDay = days.groupBy { it.dayKey }
        val items = generateSequence(firstDay) { it.plusDays(1) }.takeWhile { !it.isAfter(lastDay) }.map { day ->
            val date = date(day)
            val recipes = byDay[DateFormats.formatDate(day)].orEmpty().flatMap { it.recipes }.filter { !it.title.isNullOrEmpty() }.map { recipe ->
                RecipeListItem(recipe.id, recipe.title.orEmpty(), recipe.image.orEmpty(), recipe.image.orEmpty(),
                    if (recipe.recipeType == RecipeType.CUSTOMER.name) context.getString(R.string.planner_created_recipe) else null,
                    tag = recipe.mealContainer, date = date)
            }
            PlannerDayItem(date, DateFormat.format("EEE", date).toString(), DateFormat.format("d", date).toString(), recipes)
        }.toList()
        fragment.updatePlannedDays(CalendarWeekState(selectedDate, items, scrollTo, RecipePrivilegesViewModel(), false, false), true)
    }

    private fun monday(day: LocalDate) = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    private fun localDate(date: Date) = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    private fun date(day: LocalDate) = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())
}
