/*
 * Renders one onboarding option as a full-width bordered row whose look follows only the caller's
 * selected flag. When selected, the border switches from the primary border color to the accent
 * color and the label turns bold. An optional trailing checkbox shows the same flag. Taps on the
 * row and on the checkbox both go to the single onClick callback, so the caller owns the state and
 * must pass the new selected value back in. The row and the checkbox each carry a tag from
 * OnboardingChoiceItemTestTags.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.compose.foundation.clickable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Arrangement
import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.ui.text.font.FontWeight

/**
 * Tapping does not change selected by itself. For example, a multi-choice list would toggle the
 * option in its own set inside onClick and then recompose with the updated flag.
 */
@Composable
fun OnboardingChoiceItem(
    text: String,
    selected: Boolean,
    showCheckbox: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val borderColor = if (selected) {
        appColors().content.accent
    } else {
        appColors().border.primary
    }

    // The row is at least 64 dp tall even when the label is one line. The test tag sits on the
    // same node that handles clicks, so a test can find the row by its tag and click it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .clickable { onClick() }
            .testTag(OnboardingChoiceItemTestTags.CHOICE_ITEM_TAG)
            .itemBorder(
                borderColor = borderColor,
                padding = PaddingValues(
                    horizontal = dimensionResource(R.dimen.spacing_2s),
                    vertical = dimensionResource(R.dimen.spacing_1_5s)
                )
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))
    ) {
        val textStyle = if (selected) {
            appTypography().body.copy(fontWeight = FontWeight.Bold)
        } else {
            appTypography().body
        }

        // Weight 1f gives the label all the width left over after the checkbox, which keeps the
        // checkbox at the trailing edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = textStyle,
            color = appColors().content.primary
        )

        // When the checkbox is hidden, only the border color and the bold label show that the item
        // is selected.
        if (showCheckbox) {
            // The checkbox ignores its new checked value and fires the same onClick, so tapping
            // the box and tapping the row have the same effect; checked only echoes selected.
            Checkbox(
                modifier = Modifier
                    .size(
                        DpSize(
                            dimensionResource(R.dimen.size_24x24),
                            dimensionResource(R.dimen.size_24x24)
                        )
                    )
                    .testTag(OnboardingChoiceItemTestTags.CHOICE_ITEM_CHECKBOX_TAG),
                checked = selected,
                onCheckedChange = { onClick() },
                colors = CheckboxDefaults.colors(
                    checkedColor = appColors().content.accent,
                    uncheckedColor = appColors().border.outline,
                    checkmarkColor = appColors().content.inverse
                )
            )
        }
    }
}

/**
 * Together, the four previews cover every combination of selected and showCheckbox.
 */
@Preview
@Composable
private fun OnboardingChoiceItemMultiPreview() {
    AppTheme {
        OnboardingChoiceItem(
            text = "Choice",
            selected = true,
            showCheckbox = true,
            onClick = {}
        )
    }
}

@Preview
@Composable
private fun OnboardingChoiceItemMultiUnselectedPreview() {
    AppTheme {
        OnboardingChoiceItem(
            text = "Choice",
            selected = false,
            showCheckbox = true,
            onClick = {}
        )
    }
}

@Preview
@Composable
private fun OnboardingChoiceItemSinglePreview() {
    AppTheme {
        OnboardingChoiceItem(
            text = "Choice",
            selected = true,
            showCheckbox = false,
            onClick = {}
        )
    }
}

@Preview
@Composable
private fun OnboardingChoiceItemSingleUnselectedPreview() {
    AppTheme {
        OnboardingChoiceItem(
            text = "Choice",
            selected = false,
            showCheckbox = false,
            onClick = {}
        )
    }
}
