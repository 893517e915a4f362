/*
 * Holds the planner screen's display state as an immutable, serializable value whose visibility
 * flags default to values derived from the item lists.
 */
package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import java.io.Serializable
import java.util.Date

/**
 * Defaults read earlier parameters: with both lists empty, fullscreenEmptyViewVisible is true and
 * listItemsVisible is false. A flag passed explicitly is used as given.
 */
data class PlannerViewModel(
  val startDate: Date = Date(),
  val visibleItemsMap: Map<DayHeaderItem, List<RecipeListItem>> = mapOf(),
  val visibleListItems: List<DatedItem> = emptyList(),
  val visibleCookTodayListItems: List<DatedItem> = emptyList(),
  val fullscreenEmptyViewVisible: Boolean = visibleListItems.isEmpty() && visibleCookTodayListItems.isEmpty(),
  val listItemsVisible: Boolean = visibleListItems.isNotEmpty(),
  val plannedDates: List<Date> = emptyList(),
  val customerRecipePrivileges: RecipePrivilegesViewModel = RecipePrivilegesViewModel(),
  val isMyGoalsVisible: Boolean = false,
  val initializeMyGoalsViews: Boolean = false
) : Serializable
