package a_plugin

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

/** One chip of a filter row: the value it selects, its label, its optional icon and its test tag. */
data class FilterChipItem<T>(
    val filter: T,
    val labelRes: Int,
    val iconRes: Int?,
    val testTag: String,
)

/** Whether a chip is drawn selected. */
class ChipStyle(val selected: Boolean)

val SelectedChipStyle = ChipStyle(selected = true)

val UnselectedChipStyle = ChipStyle(selected = false)

/** A filter chip with its label and optional leading and trailing icons, selected as [style] says. */
@Composable
fun SelectableChip(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    style: ChipStyle = UnselectedChipStyle,
    trailingIcon: ImageVector? = null,
) {
    FilterChip(
        selected = style.selected,
        onClick = onClick,
        label = { Text(label) },
        modifier = modifier,
        leadingIcon = icon?.let { { Icon(it, contentDescription = null, modifier = Modifier.size(FilterChipDefaults.IconSize)) } },
        trailingIcon = trailingIcon?.let { { Icon(it, contentDescription = null, modifier = Modifier.size(FilterChipDefaults.IconSize)) } },
    )
}

/** A border of the shape [shape] gives for the design system's radius: accent and thicker when selected. */
fun Modifier.selectedBorder(selected: Boolean, shape: (Dp) -> Shape): Modifier = composed {
    val colors = appColors()
    border(
        width = if (selected) 2.dp else 1.dp,
        color = if (selected) colors.content.accent else colors.border.primary,
        shape = shape(dimensionResource(R.dimen.radius_r)),
    )
}
