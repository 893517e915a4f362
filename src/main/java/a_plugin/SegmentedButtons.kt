/*
 * Draws one 64 dp square segmented button whose corner shape depends on its position. The selected
 * button gets an accent fill and inner shadow and stops taking clicks, while unselected buttons
 * get outlines. It shows the text, or a plus icon when there is no text.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

@Composable
fun SegmentedButton(
    index: Int,
    total: Int,
    positionType: SegmentedButtonPosition,
    isSelected: Boolean,
    text: String?,
    onClick: () -> Unit
) {
    val shape = segmentedButtonShape(positionType)

    // Clip comes before background so that the fill takes the rounded shape.
    var modifier = Modifier
        .size(64.dp)
        .clip(shape)
        .background(
            colorResource(if (isSelected) R.color.backgroundAccentSubtlest else R.color.backgroundPrimary)
        )
    // Only the selected button gets the inner shadow, and it is given the same shape as the clip.
    if (isSelected) {
        modifier = modifier.innerShadow(
            shape,
            colorResource(R.color.contentPrimary),
            shadowValues = ShadowPresets.INNER_SHADOW_SEGMENTED_BUTTON
        )
    }

    // Unselected end buttons get a 1 dp border, while centre buttons draw their own separate lines
    // further below; a selected button has no outline.
    val borderWidth = if (!isSelected && positionType != SegmentedButtonPosition.CENTER) 1.dp else 0.dp

    // A selected button is not clickable, so tapping it again does not call onClick; its selected
    // state is exposed through semantics.
    Box(
        modifier = modifier
            .border(borderWidth, colorResource(R.color.borderDefaultSubtle), shape)
            .clickable(enabled = !isSelected) { onClick() }
            .testTag("segmentedButton")
            .semantics { selected = isSelected },
        contentAlignment = Alignment.Center
    ) {
        when {
            // Null and empty text both fall back to the plus icon, which is drawn in its own
            // colours because the tint is left unspecified.
            !text.isNullOrEmpty() -> {
                Text(
                    text = text,
                    color = appColors().content.primary,
                    style = ButtonLabelStyle
                )
            }

            else -> {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_plus),
                    contentDescription = "Add",
                    modifier = Modifier
                        .size(20.dp)
                        .testTag("buttonIcon"),
                    tint = Color.Unspecified
                )
            }
        }

        // Unselected centre buttons draw a top line, a bottom line and usually an end line in
        // place of a border. For example, with total = 4, only index 2 skips the end line.
        if (positionType == SegmentedButtonPosition.CENTER && !isSelected) {
            // The button right before the last one gets no trailing divider
            if (index != total - 2) {
                // A full-height, 1 dp wide divider aligned to the end edge serves as the vertical
                // separator.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxHeight(1f)
                        .width(1.dp)
                        .align(Alignment.CenterEnd),
                    thickness = 0.dp,
                    color = colorResource(R.color.borderDefaultSubtle)
                )
            }
            // The top and bottom lines stand in for the horizontal border edges that centre
            // buttons do not get.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(1.dp)
                    .align(Alignment.TopCenter),
                thickness = 0.dp,
                color = colorResource(R.color.borderDefaultSubtle)
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(1.dp)
                    .align(Alignment.BottomCenter),
                thickness = 0.dp,
                color = colorResource(R.color.borderDefaultSubtle)
            )
        }
    }
}

/**
 * Maps the position's ordinal to corners: 0 rounds the start side, 1 rounds none, 2 rounds the end
 * side and 3 rounds all four, each at 8 dp. Any later ordinal throws NoWhenBranchMatchedException.
 */
fun segmentedButtonShape(positionType: SegmentedButtonPosition): RoundedCornerShape =
    when (positionType.ordinal) {
        0 -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
        1 -> RoundedCornerShape(0.dp)
        2 -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
        3 -> RoundedCornerShape(8.dp)
        else -> throw NoWhenBranchMatchedException()
    }
