/*
 * Renders an onboarding list row with a title, an optional description and a minus/plus stepper
 * that asks the caller for one-step value changes. StepperListItem lays out the text column and
 * hands value, range and callback to OnboardingStepper. OnboardingStepper decides from the value's
 * place in the range which button is enabled, and reports value minus or plus one. StepperButton
 * draws each bordered square button and tags its icon for tests. No state is held here, so the
 * shown number changes only when the caller passes the new value back.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import kotlin.ranges.IntRange

/**
 * Enablement compares against the range ends: with 0..20, value 0 disables minus, value 20
 * disables plus, and value 11 enables both.
 */
@Composable
private fun OnboardingStepper(
    value: Int,
    range: IntRange,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val canDecrease = value > range.first
    val canIncrease = value < range.last

    Row(
        modifier = modifier.padding(start = dimensionResource(R.dimen.spacing_1s)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StepperButton(
            icon = R.drawable.ic_minus,
            description = "Decrease",
            enabled = canDecrease,
            onClick = { if (canDecrease) onValueChange(value - 1) }
        )

        Text(
            text = value.toString(),
            modifier = Modifier.defaultMinSize(minWidth = dimensionResource(R.dimen.size_24x24)),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )

        StepperButton(
            icon = R.drawable.ic_plus,
            description = "Increase",
            enabled = canIncrease,
            onClick = { if (canIncrease) onValueChange(value + 1) }
        )
    }
}


@Composable
private fun StepperButton(
    icon: Int,
    description: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r))
    // A disabled button keeps its border, and its icon takes the border colour instead of the
    // primary colour.
    val tint = if (enabled) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface

    Box(
        modifier = modifier
            .size(36.dp)
            .clip(shape)
            .background(MaterialTheme.colors.surface)
            .border(1.dp, MaterialTheme.colors.onSurface, shape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = description,
            modifier = Modifier
                .size(dimensionResource(R.dimen.size_16x16))
                .testTag(StepperListItemTestTags.STEPPER_BUTTON_ICON_TAG),
            tint = tint
        )
    }
}

/**
 * Stateless row: the caller owns value and must update it from onValueChange.
 */
@Composable
fun StepperListItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    value: Int,
    range: IntRange,
    onValueChange: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .itemBorder(padding = PaddingValues(dimensionResource(R.dimen.spacing_1s))),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.spacing_1s)),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.spacing_0_5s)
            )
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )

            // A null, empty or whitespace-only description is left out, which leaves only the
            // title in the column.
            if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        OnboardingStepper(
            value = value,
            range = range,
            onValueChange = onValueChange
        )
    }
}

/**
 * Design-time samples of the row with and without a description, using a callback that ignores
 * changes.
 */
@Preview
@Composable
@Suppress("UnusedPrivateMember")
private fun StepperListItemPreview() {
    StepperListItem(
        title = "Intensive training",
        description = "Per week",
        value = 11,
        range = (0..20),
        onValueChange = {}
    )
}

@Preview
@Composable
@Suppress("UnusedPrivateMember")
private fun StepperListItemNoDescriptionPreview() {
    StepperListItem(
        title = "Light training",
        value = 10,
        range = (0..20),
        onValueChange = {}
    )
}
