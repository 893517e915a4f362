/*
 * Lays out a text field from optional leading and trailing icons, a placeholder, a label and the
 * inner text field. Each slot is tagged with a layout id and measured by a
 * TextFieldDecoratorMeasurePolicy. Horizontal padding is resolved for the current layout direction
 * and reduced on each side that has an icon before being applied to the placeholder, label and
 * text field. calculateTextFieldHeight derives the field's pixel height from the slot heights
 * after measuring.
 */
package a_plugin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.a0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

internal val ContentPadding = 20.dp

internal val LabelPadding = 10.dp

/**
 * Scaled by density in calculateTextFieldHeight, where it sits between the label and the middle
 * row.
 */
internal val OutlineWidth = 2.dp

@Composable
internal fun TextFieldDecorator(
    modifier: Modifier,
    innerTextField: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable ((Modifier) -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    enabled: Boolean,
    density: Float,
    paddingValues: PaddingValues
) {
    // The keys are the policy's constructor arguments, so the same policy is reused until enabled,
    // density or the padding changes.
    val measurePolicy = remember(enabled, density, paddingValues) {
        TextFieldDecoratorMeasurePolicy(enabled, density, paddingValues)
    }
    val layoutDirection = LocalLayoutDirection.current
    Layout(
        content = {
            leadingIcon?.let {
                // Centers the icon inside its slot box; the trailing icon box below works the same
                // way.
                Box(
                    Modifier.layoutId("Leading").then(IconSlotModifier),
                    contentAlignment = Alignment.Center
                ) {
                    it()
                }
            }
            trailingIcon?.let {
                Box(
                    Modifier.layoutId("Trailing").then(IconSlotModifier),
                    contentAlignment = Alignment.Center
                ) {
                    it()
                }
            }
            var startPadding = paddingValues.calculateStartPadding(layoutDirection)
            var endPadding = paddingValues.calculateEndPadding(layoutDirection)
            // An icon takes over part of the horizontal padding on its side.
            leadingIcon?.let {
                // Example: if the start padding were 16 dp and a0.b were 12, the text would get 4
                // dp. A value of a0.b larger than the padding clamps the result to 0 dp.
                startPadding = (startPadding - a0.b.dp).coerceAtLeast(0.dp)
            }
            trailingIcon?.let {
                endPadding = (endPadding - a0.b.dp).coerceAtLeast(0.dp)
            }
            val textPadding = Modifier.padding(start = startPadding, end = endPadding)
            placeholder?.let {
                // The placeholder gets its id and padding as a Modifier argument, so these take
                // effect only if it applies that modifier.
                it(Modifier.layoutId("Hint").then(textPadding))
            }
            label?.let {
                Box(Modifier.layoutId("Label").then(textPadding)) {
                    it()
                }
            }
            Box(
                Modifier.layoutId("TextField").then(textPadding),
                propagateMinConstraints = true
            ) {
                // The Box passes its minimum constraints on, so the inner text field is at least
                // as large as the measure policy requires.
                innerTextField()
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * Works in pixels: the slot heights are already measured, while OutlineWidth and the top and
 * bottom padding are converted from dp with density.
 */
fun calculateTextFieldHeight(
    textFieldHeight: Int,
    isLabel: Boolean,
    labelHeight: Int,
    leadingHeight: Int,
    trailingHeight: Int,
    placeholderHeight: Int,
    constraints: Long,
    density: Float,
    paddingValues: PaddingValues
): Int {
    val outlineWidth = OutlineWidth.value * density

    val topPadding = paddingValues.calculateTopPadding().value * density
    val bottomPadding = paddingValues.calculateBottomPadding().value * density
    // The text and the placeholder share the middle row, so only the taller one counts.
    val middleSection = max(textFieldHeight, placeholderHeight)
    // With a label, the label and the outline width take the place of the top padding.
    val height = if (isLabel) {
        // Example at density 2: a label of 40, an outline of 4, a middle row of 50 and 8 dp of
        // bottom padding (16) give 110.
        labelHeight + outlineWidth + middleSection + bottomPadding
    } else {
        // Example at density 2: 8 dp of top padding (16), a middle row of 50 and 16 of bottom
        // padding give 82.
        topPadding + middleSection + bottomPadding
    }
    // Icons sit beside the text rather than stacked with it, so the height only has to reach the
    // taller icon.
    val decorationHeight = max(leadingHeight, trailingHeight)
    // The float height is rounded before it is compared with the icon height, and the larger value
    // is fitted to the given constraints.
    return ConstraintsFactory.fitHeight(max(height.roundToInt(), decorationHeight), constraints)
}
