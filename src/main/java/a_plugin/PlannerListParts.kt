package a_plugin

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function4
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The planner's list, as its presenter drives it. */
interface PlannerListView : ErrorDisplay {
    fun updateLoadingView(isLoading: Boolean)
}

/** A planned recipe of the planner's list. */
typealias PlannerListItem = RecipeListItem

/** What a load of the planner's list gathered: the profile picture, the planned days, the created recipes' privileges, the My goals toggle. */
class PlannerEntry(
    val profilePictureUrl: Optional<String>,
    val days: List<MyWeekEnhancedDayDb>,
    val recipePrivileges: RecipePrivilegesViewModel,
    val isMyGoalsEnabled: Boolean,
)

/** Joins the list's four loads into its [PlannerEntry]. */
class PlannerZipper : Function4<Optional<String>, List<MyWeekEnhancedDayDb>, RecipePrivilegesViewModel, Boolean, PlannerEntry> {
    override fun apply(picture: Optional<String>, days: List<MyWeekEnhancedDayDb>, privileges: RecipePrivilegesViewModel, myGoals: Boolean) =
        PlannerEntry(picture, days, privileges, myGoals)

    companion object {
        val INSTANCE = PlannerZipper()
    }
}

/** Shows the list's loading view while a load runs, when [showLoading]. */
class LoadingTransformer<T : Any>(private val showLoading: Boolean, private val presenter: PlannerListPresenter, private val kind: Int) :
    SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> = if (!showLoading) upstream else upstream
        .doOnSubscribe { presenter.plannerView.updateLoadingView(true) }
        .doFinally { presenter.plannerView.updateLoadingView(false) }
}

/** A load of the list that failed: the list shows what it showed, marked offline. */
class PlannerErrorHandler(private val presenter: PlannerListPresenter, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.error("planner list not loaded", throwable = error)
        (presenter.plannerView as PlannerListFragment).showPlannerContent(presenter.uiState, true)
    }
}

/** A load of the list from [date] on: its entry mapped into the list's state and shown. */
class PlannerResultHandler(
    private val forceReload: Boolean,
    private val presenter: PlannerListPresenter,
    private val date: Date,
    private val kind: Int,
) : Consumer<PlannerEntry> {
    override fun accept(entry: PlannerEntry) {
        presenter.plannerEntry = entry
        presenter.uiState = presenter.listMapper.map(entry, date)
        (presenter.plannerView as PlannerListFragment).showPlannerContent(presenter.uiState, false)
    }
}

/** The planner's sync has finished: the list is read again from the tables it filled. */
class SyncCompletedAction(private val presenter: PlannerListPresenter, private val kind: Int) : Action {
    override fun run() = presenter.showSelectionState(false, false)
}

/** Runs once the list's sync request has been sent. */
class SyncResultCallback(private val kind: Int) : () -> Unit {
    override fun invoke() = AppLogger.debug("planner sync requested")
}

/** The list's dates: a calendar set by [init], and its time of day reset to midnight. */
object CalendarUtils {
    fun calendarOf(init: (Calendar) -> Unit): Calendar = Calendar.getInstance().also(init)

    fun resetTime(calendar: Calendar) {
        for (field in listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)) calendar.set(field, 0)
    }
}

/** Sets a calendar to [date]. */
class SetTimeAction(private val date: Date, private val kind: Int) : (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        calendar.time = date
    }
}

/**
 * Maps a load of the list into its state: each planned day from the load's date on, headed by its day and date, with
 * its recipes (a created recipe has a subtitle, the app's own none; the tag is the meal time).
 */
class PlannerListMapper(private val context: Context) {
    fun map(entry: PlannerEntry, startDate: Date): PlannerViewModel {
        val items = mutableListOf<DatedItem>()
        val itemsMap = linkedMapOf<DayHeaderItem, List<RecipeListItem>>()
        for (day in entry.days) {
            val date = Date.from(DateFormats.parseDate(day.dayKey).atStartOfDay(ZoneId.systemDefault()).toInstant())
            val recipes = day.recipes.filter { !it.title.isNullOrEmpty() }.map { recipe ->
                RecipeListItem(recipe.id, recipe.title.orEmpty(), recipe.image.orEmpty(), recipe.image.orEmpty(),
                    if (recipe.recipeType == RecipeType.CUSTOMER.name) context.getString(R.string.planner_created_recipe) else null,
                    tag = recipe.mealContainer, date = date)
            }
            if (recipes.isEmpty()) continue
            val header = DayHeaderItem(DateFormat.format("EEEE", date).toString(),
                DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dMMMM"), date).toString(), date)
            itemsMap[header] = recipes
            items += header
            items += recipes
        }
        return PlannerViewModel(startDate = startDate, visibleItemsMap = itemsMap, visibleListItems = items,
            plannedDates = itemsMap.keys.map { it.date }, customerRecipePrivileges = entry.recipePrivileges,
            isMyGoalsVisible = entry.isMyGoalsEnabled, initializeMyGoalsViews = entry.isMyGoalsEnabled)
    }
}

/** The planner list's parts that nothing calls yet (its recommendations). */
class PlannerListUiMapper
class RecommendationViewModelMapper
class ObserveRecommendationsUseCase

/** The created recipes' privileges the planner applies: the recipe limit of the created recipes' config. */
interface LoadCustomerRecipePrivilegesWrapper

class LoadCustomerRecipePrivilegesWrapperImpl(private val client: CustomerRecipesClient) : LoadCustomerRecipePrivilegesWrapper {
    fun load(force: Boolean): Single<RecipePrivilegesViewModel> = client.loadConfig()
        .map { RecipePrivilegesViewModel(recipeLimit = org.json.JSONObject(it).optInt("recipeLimit").takeIf { limit -> limit > 0 }) }
}

/** The planner's view modes, as the analytics name them. */
enum class MyWeekMode(val value: String) {
    LIST("list"),
    CALENDAR("calendar"),
}

/** The actions of a planned recipe's menu in the planner. */
object PlannerRecipeActions {
    const val REMOVE = "remove"
    const val MOVE = "move"
}

/** View binding of res/layout/planner_list_fragment.xml. */
class PlannerListFragmentBinding(
    val root: View,
    val appBarLayout: AppBarLayout,
    val calendarToggleButton: View,
    val plannerListTodayComposable: ComposeView,
    val flexOptionsView: ComposeView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): PlannerListFragmentBinding {
            val root = inflater.inflate(R.layout.planner_list_fragment, container, attach)
            return PlannerListFragmentBinding(
                root,
                root.requireViewById(R.id.appBarLayout),
                root.requireViewById(R.id.calendarToggleButton),
                root.requireViewById(R.id.plannerListTodayComposable),
                root.requireViewById(R.id.flexOptionsView),
            )
        }
    }
}

/**
 * The planner's list: each planned day's header and recipes, from the list's state. A recipe tapped reports its
 * position (and the tap, 0); its menu reports the action chosen. Nothing planned shows the empty text.
 */
@Composable
fun PlannerListComposable(
    viewModel: PlannerViewModel,
    onPlannerListClicked: (Int, Int) -> Unit,
    onContextMenuClicked: (PlannerListItem, String) -> Unit,
    offline: Boolean,
    fragment: Fragment,
) {
    MaterialTheme {
        if (viewModel.fullscreenEmptyViewVisible) {
            Column(Modifier.fillMaxSize().padding(16.dp)) {
                Text(stringResource(R.string.tmde_planning_timeline_today_empty_headline), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.tmde_planning_timeline_today_empty_text))
            }
            return@MaterialTheme
        }
        LazyColumn(Modifier.fillMaxSize()) {
            if (offline) item { Text(stringResource(R.string.planner_offline), Modifier.padding(8.dp)) }
            itemsIndexed(viewModel.visibleListItems) { index, item ->
                when (item) {
                    is DayHeaderItem -> Text("${item.formattedDay}, ${item.formattedDate}", Modifier.fillMaxWidth().padding(8.dp),
                        style = MaterialTheme.typography.titleMedium)
                    is RecipeListItem -> PlannerListRecipe(item, { onPlannerListClicked(index, 0) }, onContextMenuClicked)
                }
            }
        }
    }
}

@Composable
private fun PlannerListRecipe(item: RecipeListItem, onClick: () -> Unit, onContextMenuClicked: (PlannerListItem, String) -> Unit) {
    var menu by remember { mutableStateOf(false) }
    Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(item.title, Modifier.weight(1f).clickable(onClick = onClick))
        Box {
            IconButton(onClick = { menu = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.myweek_recipe_menu_description)) }
            if (menu) PlannerRecipeMenu({ menu = false }) { menu = false; onContextMenuClicked(item, it) }
        }
    }
}

/** A planned recipe's menu, as a dialog: remove it from its day or move it to another day ([onChoose] gets the action). */
@Composable
fun PlannerRecipeMenu(onDismiss: () -> Unit, onChoose: (String) -> Unit) {
    androidx.compose.ui.window.Dialog(onDismissRequest = onDismiss) {
        androidx.compose.material3.Surface {
            Column {
                androidx.compose.material3.TextButton(onClick = { onChoose(PlannerRecipeActions.REMOVE) }) {
                    Text(stringResource(R.string.tmde_planning_contextmenu_recipe_remove))
                }
                androidx.compose.material3.TextButton(onClick = { onChoose(PlannerRecipeActions.MOVE) }) {
                    Text(stringResource(R.string.tmde_planning_contextmenu_recipe_move))
                }
            }
        }
    }
}

/** The My goals entry of the planner (its flex options), for hosts that give the plugin's navigator. */
@Composable
fun FlexMyGoalsEntryPointBinder(applyPadding: Boolean, fragment: Fragment) {
    val navigator = (fragment.activity as? PluginNavigator) ?: return
    com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin.FlexOptionsEmbeddedPlugin(
        navigator, if (applyPadding) Modifier.padding(horizontal = 16.dp) else Modifier)
}
