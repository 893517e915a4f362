package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout
import com.garrorio.evromex.R
import java.util.Date

/** A day of the planner's calendar strip: its names and the recipes planned on it. */
class PlannerDayItem(val date: Date, val dayName: String, val dateText: String, val recipes: List<RecipeListItem>)

/**
 * What the calendar shows: its days, the day to scroll to (when the load asked for one) and the created recipes'
 * privileges; [startedLoading] when a load has just begun.
 */
class CalendarWeekState(
    val selectedDate: Date,
    val plannedDays: List<PlannerDayItem>,
    val scrollToDate: Date?,
    val recipePrivileges: RecipePrivilegesViewModel,
    val isLoading: Boolean,
    val startedLoading: Boolean,
    val isSuggestedByEvromexEnabled: Boolean = false,
    val showFlexOptionsActionItem: Boolean = false,
)

/** The planner's calendar, as its presenter drives it. */
interface MyWeekCalendarView : ErrorDisplay {
    fun updateLoadingView(show: Boolean)
}

/** A planned recipe's menu in the calendar: its action ("remove", "move") goes to the calendar's presenter. */
class PlannerDayGroupCallback(
    private val kind: Int,
    private val fragment: PlannerCalendarFragment,
    private val recipePrivileges: RecipePrivilegesViewModel,
) : (RecipeListItem, String) -> Unit {
    override fun invoke(item: RecipeListItem, action: String) = fragment.getPresenter().onRecipeAction(item, action)
}

/** A planned recipe of the app's own (no subtitle), tracked and opened by its id; a created recipe has one. */
val RecipeListItem.isAnonymous: Boolean get() = subtitle == null

/** A planned recipe tapped in the calendar opens in its details. */
class PlannerDayInteractionCallback(private val fragment: PlannerCalendarFragment, private val kind: Int) : (RecipeListItem) -> Unit {
    override fun invoke(item: RecipeListItem) = fragment.openRecipeDetail(item)
}

/** The calendar strip scrolled to one of its ends starts the refresh layout's load there (the week before or after). */
class PlannerScrollListener(private val fragment: PlannerCalendarFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layout = recyclerView.parent as? PlannerRefreshLayout ?: return
        when {
            dx > 0 && !recyclerView.canScrollHorizontally(1) -> layout.startLoadMore()
            dx < 0 && !recyclerView.canScrollHorizontally(-1) -> layout.startRefresh()
        }
    }
}

/** The refresh layout's loads: the week before the calendar's days (refresh) and the week after (load more). */
class PlannerRefreshListener(private val fragment: PlannerCalendarFragment) : PlannerRefreshLayout.RefreshListener {
    override fun onRefresh(layout: PlannerRefreshLayout) = fragment.getPresenter().loadPreviousWeek()

    override fun onLoadMore(layout: PlannerRefreshLayout) = fragment.getPresenter().loadNextWeek()
}

/** A planned recipe in a day of the calendar: tapped it opens, its menu removes it or moves it to another day. */
@Composable
fun PlannerDayRecipe(
    item: RecipeListItem,
    position: Int,
    groupCallback: (RecipeListItem, String) -> Unit,
    interactionCallback: (RecipeListItem) -> Unit,
) {
    var menu by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(item.title, Modifier.weight(1f).clickable { interactionCallback(item) }, style = MaterialTheme.typography.bodySmall)
        Box {
            IconButton(onClick = { menu = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.myweek_recipe_menu_description)) }
            if (menu) PlannerRecipeMenu({ menu = false }) { menu = false; groupCallback(item, it) }
        }
    }
}

/** View binding of res/layout/planner_calendar.xml. */
class PlannerCalendarBinding(
    val root: View,
    val toolbar: Toolbar,
    val calendarTitle: TextView,
    val headerArrow: ImageView,
    val listToggleButton: View,
    val plannerRefreshLayout: PlannerRefreshLayout,
    val calendarDaysRecyclerView: RecyclerView,
    val flexOptionsView: ComposeView,
    val loadingView: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): PlannerCalendarBinding {
            val root = inflater.inflate(R.layout.planner_calendar, container, attach)
            return PlannerCalendarBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.calendarTitle),
                root.requireViewById(R.id.headerArrow),
                root.requireViewById(R.id.listToggleButton),
                root.requireViewById(R.id.plannerRefreshLayout),
                root.requireViewById(R.id.calendarDaysRecyclerView),
                root.requireViewById(R.id.flexOptionsView),
                root.requireViewById(R.id.loadingView),
            )
        }
    }
}

/** View binding of res/layout/planner_day_view.xml. */
class PlannerDayBinding(val root: View, val weekDay: TextView, val date: TextView, val recipeContainer: LinearLayout) {
    companion object {
        fun bind(root: View) = PlannerDayBinding(root, root.requireViewById(R.id.weekDay), root.requireViewById(R.id.date), root.requireViewById(R.id.recipeContainer))
    }
}

/** A day's slide into the calendar has ended: the animator reports the add finished. */
class SlideInAnimationListener(private val animator: PlannerLoadMoreItemAnimator, private val holder: RecyclerView.ViewHolder) :
    android.view.animation.Animation.AnimationListener {
    override fun onAnimationStart(animation: android.view.animation.Animation) = Unit

    override fun onAnimationEnd(animation: android.view.animation.Animation) = animator.dispatchAddFinished(holder)

    override fun onAnimationRepeat(animation: android.view.animation.Animation) = Unit
}

/** A day's slide out of the calendar has ended: the animator reports the removal finished. */
class SlideOutAnimationListener(private val animator: PlannerLoadMoreItemAnimator, private val holder: RecyclerView.ViewHolder) :
    android.view.animation.Animation.AnimationListener {
    override fun onAnimationStart(animation: android.view.animation.Animation) = Unit

    override fun onAnimationEnd(animation: android.view.animation.Animation) = animator.dispatchRemoveFinished(holder)

    override fun onAnimationRepeat(animation: android.view.animation.Animation) = Unit
}
