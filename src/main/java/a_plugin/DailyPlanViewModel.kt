package a_plugin

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import com.garrorio.evromex.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * The My week tabs' days: the planned days in date order, read from the My week tables and read
 * again after each write to them. Null while the first read runs. The days shown are read from the
 * server into the tables ([MyWeekSyncUseCase]): the daily plan's when the screen is shown, a week's
 * when the week tab shows it.
 */
class DailyPlanViewModel(
    private val context: Context,
    private val realmProvider: RealmProvider,
    private val clock: Clock,
    private val myWeekSyncUseCase: MyWeekSyncUseCase,
) : ViewModel() {

    private val state = MutableStateFlow<List<DailyPlanDay>?>(null)
    val days: StateFlow<List<DailyPlanDay>?> = state.asStateFlow()

    /** The Monday of the week the week calendar shows; null until it shows one. */
    private val shownWeek = MutableStateFlow<LocalDate?>(null)
    private var weekJob: Job? = null

    /** The week calendar's days (WeekCalendarTab): the week shown and the weeks before and after it, each labelled. */
    val weekState: StateFlow<WeekCalendarUiState> = combine(state, shownWeek) { days, monday ->
        if (days == null || monday == null) WeekCalendarLoading
        else WeekCalendarLoaded((-7L until 14L).map { monday.plusDays(it) }.associateWith { date -> weekDay(date, days) })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WeekCalendarLoading)

    /** The first day the daily plan shows. */
    val today: LocalDate get() = clock.today()

    init {
        viewModelScope.launch {
            realmProvider.realmFlowable()
                .flatMap { realm -> realm.where(MyWeekEnhancedDayDb::class.java).findAll().asFlowable() }
                .map { days -> toDays(days.toList()) }
                .asFlow()
                .catch { Log.w("DailyPlanViewModel", "my week unavailable", it) }
                .collect { state.value = it }
        }
    }

    /** The screen is shown again: the labels follow today's date, which may have moved meanwhile. */
    fun onStart() {
        state.value = state.value?.map { it.copy(dayLabel = dayLabel(it.date)) }
        refresh(clock.today(), null)
    }

    /** The week calendar shows the week of [monday]: it is read with the weeks before and after it. */
    fun onDateChange(monday: LocalDate) {
        shownWeek.value = monday
        weekJob?.cancel()
        weekJob = refresh(monday.minusWeeks(1), monday.plusWeeks(2).minusDays(1))
    }

    /** The week calendar is stopped: its read still running is dropped. */
    fun onStop() {
        weekJob?.cancel()
    }

    private fun weekDay(date: LocalDate, days: List<DailyPlanDay>) = WeekCalendarDayState(
        date = date,
        weekDay = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
        dateAsString = dayLabel(date),
        mealContainer = days.firstOrNull { it.date == date }?.recipes.orEmpty().groupBy { it.mealTime }.toList().sortedBy { it.first },
    )

    /** Reads the days from [start] to [end] (else the sync range's end) from the server; a failure leaves the tables as they are. */
    private fun refresh(start: LocalDate, end: LocalDate?): Job =
        viewModelScope.launch {
            try {
                myWeekSyncUseCase.refreshDays(start, end)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("DailyPlanViewModel", "my week not refreshed", e)
            }
        }

    /** A day's recipes without a title are left out, as the timeline does, and so is a day left without recipes. */
    private fun toDays(days: List<MyWeekEnhancedDayDb>): List<DailyPlanDay> {
        val today = clock.today()
        return days.map { it to DateFormats.parseDate(it.dayKey) }
            .sortedBy { (_, date) -> date }
            .map { (day, date) ->
                DailyPlanDay(
                    dayId = day.id,
                    dayLabel = dayLabel(date, today),
                    recipes = day.recipes.filter { !it.title.isNullOrEmpty() }.map { toUiState(it) },
                    date = date,
                )
            }
            .filter { it.recipes.isNotEmpty() }
    }

    /** Today, tomorrow, or the date in the app's day format. */
    fun dayLabel(date: LocalDate, today: LocalDate = clock.today()): String = when (date) {
        today -> context.getString(R.string.tmde_planning_timeline_today)
        today.plusDays(1) -> context.getString(R.string.tmde_planning_timeline_tomorrow)
        else -> {
            val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), context.getString(R.string.tmde_myweek_day_format))
            DateTimeFormatter.ofPattern(pattern).format(date)
        }
    }

    private fun toUiState(recipe: MyWeekEnhancedRecipeDb) = DailyPlanRecipeUIState(
        id = recipe.id,
        title = recipe.title.orEmpty(),
        timeText = recipe.totalTime?.takeIf { it > 0 }?.let { "$it min" },
        imageUrl = recipe.image,
        recipeType = recipe.recipeType?.let { RecipeType.valueOf(it) } ?: RecipeType.GARRORIO,
        mealTime = MealTime2.valueOf(recipe.mealContainer),
        profileImageUrl = null,
    )
}
