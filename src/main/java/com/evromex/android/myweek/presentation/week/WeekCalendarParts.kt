package com.evromex.android.myweek.presentation.week

import a_plugin.AppTheme
import a_plugin.MealTime2
import a_plugin.isTablet
import androidx.annotation.StringRes
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import java.time.LocalDate

// The week calendar's parts that no file declares, written plainly from WeekCalendarTab's calls.

/** A day's recipes are grouped by the meal time they are planned for. */
typealias DaySegment = MealTime2

/** One column of the week strip: a day, or the separator between two weeks (`WeekCalendarSeparator`). */
interface WeekCalendarItem {
    data class Day(val date: LocalDate) : WeekCalendarItem
}

/** A meal time's heading; recipes planned without one get none. */
@StringRes
fun segmentTitleRes(segment: DaySegment): Int? = when (segment) {
    DaySegment.NONE -> null
    DaySegment.BREAKFAST -> R.string.tmde_mobile_planning_mealtime_breakfast
    DaySegment.LUNCH -> R.string.tmde_mobile_planning_mealtime_lunch
    DaySegment.DINNER -> R.string.tmde_mobile_planning_mealtime_dinner
}

/** Tablets show a full week in the strip. */
@Composable
fun isWideScreen(): Boolean = isTablet(LocalContext.current)

/** The decay a released drag of the strip runs with. */
@Composable
fun rememberDecaySpec(): DecayAnimationSpec<Float> = rememberSplineBasedDecay()

@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, color = AppTheme.colors.content.secondary, style = AppTheme.typography.sectionTitle)
}

/** A planned recipe of a day: its title and subtitle open it, its menu button reports where it stands. */
@Composable
fun PlannedRecipeCard(
    modifier: Modifier,
    recipeId: String,
    title: String,
    imageUrl: String?,
    onClick: (String, String) -> Unit,
    onMoreClick: (Offset, String) -> Unit,
    subtitle: String?,
) {
    val menuPosition = remember { arrayOfNulls<LayoutCoordinates>(1) }
    Row(modifier.background(AppTheme.colors.background.secondary), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f).clickable { onClick(recipeId, title) }.padding(4.dp)) {
            Text(title, style = AppTheme.typography.label)
            subtitle?.let { Text(it, style = AppTheme.typography.caption) }
        }
        IconButton(
            onClick = { onMoreClick(menuPosition[0]?.positionInRoot() ?: Offset.Zero, recipeId) },
            modifier = Modifier.onGloballyPositioned { menuPosition[0] = it },
        ) { Icon(Icons.Filled.MoreVert, stringResource(R.string.myweek_recipe_menu_description)) }
    }
}

/** The strip's children: the previous week, a pull zone, the current week, a pull zone, the next week. */
object StripIndices {
    val previousWeek = 0..6
    val currentWeek = 8..14
    val nextWeek = 16..22
}
