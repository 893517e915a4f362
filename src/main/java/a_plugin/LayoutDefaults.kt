/*
 * Holds the padding constants and the list-item layout helpers. ListItemLayout places up to five
 * optional slots with one remembered measure policy. calculateHeight picks a list item's height
 * from its slot heights, its line count and the incoming constraints. ProvideContentStyle turns a
 * typography token into a text style and provides it together with a content color.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import kotlin.math.max

object LayoutDefaults {
    @JvmField
    val smallPadding: Float = 8f

    @JvmField
    val mediumPadding: Float = 12f

    @JvmField
    val largePadding: Float = 16f

    /**
     * The padding constants form a chain, so contentPadding, leadingPadding and trailingPadding
     * all equal largePadding, which is 16f.
     */
    @JvmField
    val contentPadding: Float = largePadding

    @JvmField
    val leadingPadding: Float = contentPadding

    @JvmField
    val trailingPadding: Float = leadingPadding

    @JvmStatic
    @Composable
    fun ListItemLayout(
        leading: (@Composable () -> Unit)?,
        trailing: (@Composable () -> Unit)?,
        headline: @Composable () -> Unit,
        overline: (@Composable () -> Unit)?,
        supporting: (@Composable () -> Unit)?,
    ) {
        // remember with no keys keeps one policy instance for as long as this call stays in the
        // composition.
        val measurePolicy = remember { ListItemMeasurePolicy() }
        // Missing slots are replaced by empty content so the policy always gets five measurables.
        Layout(
            contents = listOf<@Composable () -> Unit>(
                headline,
                overline ?: {},
                supporting ?: {},
                leading ?: {},
                trailing ?: {},
            ),
            measurePolicy = measurePolicy,
        )
    }

    @JvmStatic
    @Composable
    fun ProvideContentStyle(color: Long, token: TypographyToken, content: @Composable () -> Unit) {
        ProvideContentColorTextStyle(color, textStyleFor(token), content)
    }

    @JvmStatic
    fun calculateHeight(
        scope: DensityScope,
        leadingHeight: Int,
        trailingHeight: Int,
        headlineHeight: Int,
        overlineHeight: Int,
        supportingHeight: Int,
        listItemType: Int,
        verticalPadding: Int,
        constraints: Long,
    ): Int {
        // Any type other than OneLine or TwoLine uses the three-line default.
        val defaultMinHeight = when (listItemType) {
            ListItemType.OneLine -> ListItemHeights.oneLine
            ListItemType.TwoLine -> ListItemHeights.twoLine
            else -> ListItemHeights.threeLine
        }
        // Tallest of the minimum height, the type's default height and the padded content, capped at the maximum height.
        return max(
            max(ConstraintsValues.minHeight(constraints), scope.roundToPx(defaultMinHeight)),
            max(leadingHeight, max(headlineHeight + overlineHeight + supportingHeight, trailingHeight)) + verticalPadding
        ).coerceAtMost(ConstraintsValues.maxHeight(constraints))
    }
}
