/*
 * Draws a loading placeholder for a collapsible card: a header row with an image block, two text
 * lines and a rotating caret, plus a body of placeholder lines, a divider and a large block that
 * is shown only while expanded. Every placeholder is a sized Box painted through the skeleton
 * modifier with the same small rounded shape. The expanded state is not held here. The caller
 * passes isExpanded in and receives the toggled value through setIsExpanded whenever the card is
 * tapped, and both the card height and the caret rotation animate from that flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import a_plugin.AppTheme
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton

/**
 * The composable is stateless, so a tap only changes the layout if the caller stores the value
 * given to setIsExpanded and passes it back as isExpanded on the next composition.
 */
@Composable
internal fun GoalFitSkeleton(
    isExpanded: Boolean,
    setIsExpanded: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The source is remembered so it survives recomposition. Together with indication = null
    // below, it keeps the card clickable while showing no press ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The spec is remembered so animateContentSize gets the same object on every recomposition. It
    // animates the card height over 300 ms, easing out, when the body is added or removed.
    val expansionSpec = remember { tween<IntSize>(durationMillis = 300, easing = LinearOutSlowInEasing) }
    // The target is 180 degrees while expanded and 0 while collapsed, so the caret is flipped in
    // the expanded state. animateFloatAsState uses its default spec to move between the two
    // values, not the 300 ms tween above.
    val chevronRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "chevronRotation"
    )

    // Modifier order matters here. animateContentSize comes first so the whole clipped card
    // resizes smoothly. clip comes before background so the white fill keeps the rounded corners.
    // The border reuses the same radius so the outline matches the clip. clickable is last, so
    // taps anywhere on the card, including the body, toggle the state.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = expansionSpec
            )
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.radius_r)))
            .background(Color.White)
            .border(
                width = 1.dp,
                color = AppTheme.colors.border.subtle,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_r))
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { setIsExpanded(!isExpanded) }
    ) {
        // 1. Header Skeleton Shape
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_2s)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Image placeholder
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .skeleton(
                        true,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
                    )
            )
            
            // This horizontal gap separates the 52dp image block from the text column.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1_5s)))
            
            // Text Placeholders
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The text column has weight(1f), so it takes all the width left after the image,
                // the gap and the caret. The spacers above, between and below the two lines pad it
                // vertically inside the centred row.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
                // Title line
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .height(20.dp)
                        .skeleton(
                            true,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
                        )
                )
                // Each line's width is a fraction of that column width. In a 200dp column, the
                // title is 170dp (0.85) and the subtitle is 100dp (0.5).
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
                // Subtitle line
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(20.dp)
                        .skeleton(
                            true,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
                        )
                )
                // This bottom spacer matches the top one, so the text block is padded evenly.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
            }

            // Chevron
            Icon(
                painter = painterResource(R.drawable.ic_caret_down),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        dimensionResource(id = R.dimen.size_16x16),
                        dimensionResource(id = R.dimen.size_16x16)
                    )
                    .rotate(chevronRotation),
                tint = AppTheme.colors.content.tertiary
            )
        }

        // 2. Expanded Body Placeholder
        if (isExpanded) {
            // The body exists only while isExpanded is true. Adding or removing it changes the
            // parent's measured height, which animateContentSize turns into the 300 ms resize. The
            // body itself has no enter or exit transition.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.spacing_2s))
            ) {
                // Text lines
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.45f)
                        .height(20.dp)
                        .skeleton(
                            true,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
                        )
                )
                // Body lines are separated by spacing_1s, which is wider than the spacing_0_5s
                // used between the header lines.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
                // This line and the next fill the full width, unlike the 0.45-width heading line
                // above them.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .skeleton(
                            true,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
                        )
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .skeleton(
                            true,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
                        )
                )

                // Equal spacers above and below the divider centre it between the text lines and
                // the large block.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
                // The divider uses the same subtle border colour and 1dp thickness as the card
                // outline.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = AppTheme.colors.border.subtle
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))

                // Large block placeholder
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .skeleton(
                            true,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
                        )
                )
            }
        }
    }
}
