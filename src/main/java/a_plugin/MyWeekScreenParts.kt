/*
 * Builds the My week screen in Compose: a tab row that switches between the daily plan and the
 * week, the page for each tab, and dialogs and top bar pieces used around them. Both tab pages
 * read their days from one DailyPlanViewModel taken from the hosting activity's store, so
 * switching tabs keeps the days already loaded. The daily plan page lists the days from the view
 * model's today onward and highlights the day named by TabAnimation. The week page passes the view
 * model to WeekCalendarTab and maps a recipe's menu back to the day that holds it. Clicks leave
 * through callbacks passed in by the caller.
 */
package a_plugin

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import androidx.compose.material3.Tab as TabItem
import com.evromex.android.myweek.presentation.week.WeekCalendarTab

/** The My week top bar: the daily plan and week tabs; the selected week tab opens the date picker. */
@Composable
fun MyWeekTopBar(state: MyWeekUiState, onTabSelected: (Tab) -> Unit, onCalendarClick: () -> Unit) {
    // The indicator is placed by Tab's ordinal, so the order of the TabItem calls below has to
    // match the order of Tab's values.
    TabRow(selectedTabIndex = state.selectedTab.ordinal) {
        TabItem(
            selected = state.selectedTab == Tab.DAILY_PLAN,
            onClick = { onTabSelected(Tab.DAILY_PLAN) },
            text = { Text(stringResource(R.string.tmde_mobile_myweek_header_daily_tab)) },
            modifier = Modifier.testTag("myWeekDailyPlanTab"),
        )
        // Tapping the week tab while it is already selected opens the calendar instead of
        // selecting it again; the date-range icon appears only in that state, as a sign of this.
        TabItem(
            selected = state.selectedTab == Tab.WEEK,
            onClick = { if (state.selectedTab == Tab.WEEK) onCalendarClick() else onTabSelected(Tab.WEEK) },
            text = { Text(stringResource(R.string.tmde_mobile_myweek_header_week_tab)) },
            icon = if (state.selectedTab == Tab.WEEK) ({ Icon(Icons.Filled.DateRange, null) }) else null,
            modifier = Modifier.testTag("myWeekWeekTab"),
        )
    }
}

/**
 * Remembered in the caller's composition and handed to MyWeekTabPage as scrollState, where DayList
 * uses it.
 */
@Composable
fun rememberMyWeekScrollState(): LazyListState = rememberLazyListState()

/**
 * One tab of the My week screen: the planned days from today on, or the days of the pager's week.
 * The days come from the daily plan view model, scoped to the hosting activity.
 */
@Composable
fun MyWeekTabPage(
    tab: Tab,
    scrollState: LazyListState,
    modifier: Modifier,
    tabAnimation: TabAnimation,
    onToast: (ToastMessage) -> Unit,
    onRecipeMove: (DailyPlanRecipeUIState, LocalDate, LocalDate) -> Unit,
    onRecipeMenuClick: (DailyPlanRecipeUIState, LocalDate) -> Unit,
    pagerState: WeekPagerState,
    onRecipeClick: (String) -> Unit,
    viewModel: DailyPlanViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    // Null until the view model's first read delivers days, which the early return below relies
    // on; collection pauses while the lifecycle is below STARTED.
    val planned by viewModel.days.collectAsStateWithLifecycle()
    // Runs on each ON_START, so coming back to the screen calls onStart again, not just the first
    // time.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { viewModel.onStart() }
    // While the first read runs the page stays empty, at its full size.
    val days = planned ?: return Box(modifier.fillMaxSize())
    when (tab) {
        Tab.DAILY_PLAN -> {
            // Days before the view model's today are dropped. For example, if today is a
            // Wednesday, a Monday-to-Sunday list keeps Wednesday to Sunday, five days.
            val upcoming = days.filter { !it.date.isBefore(viewModel.today) }
            if (upcoming.isEmpty()) {
                Column(modifier.fillMaxSize().padding(16.dp).testTag("dailyPlanEmptyView")) {
                    Text(stringResource(R.string.tmde_planning_timeline_today_empty_headline), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.tmde_planning_timeline_today_empty_text))
                }
            } else {
                DayList(upcoming, scrollState, modifier.testTag("dailyPlanList"), tabAnimation, onRecipeMenuClick, onRecipeClick)
            }
        }
        Tab.WEEK -> {
            // Written to the shared TabAnimation on each composition, so recipe clicks in the week
            // calendar always reach the current callback.
            tabAnimation.onRecipeClick = onRecipeClick
            // A recipe's menu names the recipe and the week's state; the day is the one that holds it.
            WeekCalendarTab(pagerState, tabAnimation, { recipeId, _, state ->
                (state as? WeekCalendarLoaded)?.days?.values?.firstNotNullOfOrNull { day ->
                    day.mealContainer.flatMap { it.second }.firstOrNull { it.id == recipeId }?.let { onRecipeMenuClick(it, day.date) }
                }
            }, {}, modifier.testTag("weekCalendar"), viewModel) // the week start is kept by MyWeekScreen, from the pager
        }
    }
}

@Composable
private fun DayList(
    days: List<DailyPlanDay>,
    scrollState: LazyListState,
    modifier: Modifier,
    tabAnimation: TabAnimation,
    onRecipeMenuClick: (DailyPlanRecipeUIState, LocalDate) -> Unit,
    onRecipeClick: (String) -> Unit,
) {
    LazyColumn(modifier.fillMaxSize(), state = scrollState) {
        // The date string is the item key, and LazyColumn keys must be unique, so the list may
        // hold only one DailyPlanDay per date; the keys also keep each row's identity when days
        // are added or removed.
        items(days, key = { it.date.toString() }) { day ->
            val highlight = if (tabAnimation.highlightedDate == day.date) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface
            // The test tag carries the date, so each day's row can be found on its own.
            Column(Modifier.fillMaxWidth().background(highlight).padding(8.dp).testTag("dailyPlanDay-" + day.date)) {
                Text(day.dayLabel, style = MaterialTheme.typography.titleMedium)
                day.recipes.forEach { recipe ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The weight gives the title the rest of the row, which keeps the menu
                        // button at the row's end; tapping the title passes only the recipe's id.
                        Text(recipe.title, Modifier.weight(1f).clickable { onRecipeClick(recipe.id) })
                        // The menu gets the day's date together with the recipe, because the same
                        // recipe can be planned on more than one day.
                        IconButton(onClick = { onRecipeMenuClick(recipe, day.date) }) {
                            Icon(Icons.Filled.MoreVert, stringResource(R.string.myweek_recipe_menu_description))
                        }
                    }
                }
            }
        }
    }
}

/** A date picker dialog; the chosen day is handed over when the confirm button is pressed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectDateDialog(@StringRes confirmText: Int, onDismiss: () -> Unit, onDateSelected: (LocalDate) -> Unit) {
    // Starts with no day selected, so selectedDateMillis is null until the user picks one.
    val state = rememberDatePickerState()
    // Confirming does nothing until a day is picked. The picker's millis are a UTC midnight, read
    // back in UTC, so the device's offset cannot move the day. Confirming does not call onDismiss,
    // so the caller has to close the dialog itself. There is no dismiss button: the dialog closes
    // only through onDismissRequest.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let { onDateSelected(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) }
            }) { Text(stringResource(confirmText)) }
        },
    ) {
        DatePicker(state)
    }
}

/** A dialog with a title, a text, a confirm and a dismiss button. */
@Composable
fun PopUpScreen(
    @StringRes title: Int,
    @StringRes text: Int,
    @StringRes confirmText: Int,
    onConfirm: () -> Unit,
    @StringRes dismissText: Int,
    onDismiss: () -> Unit,
    isDismissible: Boolean = true,
) {
    // When isDismissible is false, tapping outside the dialog or pressing back does nothing, but
    // the dismiss button still calls onDismiss.
    AlertDialog(
        onDismissRequest = { if (isDismissible) onDismiss() },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirmText)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(dismissText)) } },
    )
}

/** The app's top bar: a title, a navigation icon, actions and an optional divider below. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(title: String, navigationIcon: @Composable () -> Unit, actions: @Composable RowScope.() -> Unit, showDivider: Boolean) {
    Column {
        TopAppBar(title = { Text(title) }, navigationIcon = navigationIcon, actions = actions)
        // The divider sits under the app bar because both are stacked in the Column.
        if (showDivider) HorizontalDivider()
    }
}

/** The top bar's actions: the count, which is handed to [onCountClick], and the menu. */
@Composable
fun TopBarActions(count: Int, onCountClick: (Int) -> Unit, onAction: (Int) -> Unit) {
    // The count is read when the button is clicked, so the callback gets the value from the latest
    // composition.
    TextButton(onClick = { onCountClick(count) }) { Text(count.toString()) }
    // The menu action also receives the count, not a menu item, so callers tell the actions apart
    // only by that number.
    IconButton(onClick = { onAction(count) }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.myweek_recipe_menu_description)) }
}
