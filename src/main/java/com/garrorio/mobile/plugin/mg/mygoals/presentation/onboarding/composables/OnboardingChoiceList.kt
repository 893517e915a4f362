/*
 * Renders onboarding choices as vertical lists of OnboardingChoiceItem rows. There are two
 * variants: a multi-select list that shows checkboxes and marks every row whose id is in a set,
 * and a single-select list without checkboxes that marks the row equal to one id. Both are
 * stateless. They work out each row's selected flag from the ids passed in and report taps only by
 * choice id, so the caller owns the selection and must pass back updated ids for a row to change.
 * The previews feed both lists the same four sample choices.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import a_plugin.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChoice

/**
 * Multiple choice list component - each choice can be toggled independently.
 */
@Composable
fun MultiChoiceList(
    choices: List<OnboardingChoice>,
    selectedChoiceIds: Set<String>,
    onChoiceToggled: (String) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = dimensionResource(R.dimen.spacing_1s)
) {
    // spacedBy puts the spacing only between rows, never before the first or after the last, and
    // an empty choices list gives an empty column.
    androidx.compose.foundation.layout.Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Selection is set membership, so any number of rows can be marked at once, and set ids
        // matching no choice are ignored. The callback carries only the id, so the caller decides
        // whether to add or remove it.
        choices.forEach { choice ->
            OnboardingChoiceItem(
                text = choice.value,
                selected = selectedChoiceIds.contains(choice.id),
                showCheckbox = true,
                onClick = { onChoiceToggled(choice.id) }
            )
        }
    }
}

/**
 * Single choice list component - at most one choice is selected.
 */
@Composable
fun SingleChoiceList(
    choices: List<OnboardingChoice>,
    selectedChoiceId: String?,
    onChoiceSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = dimensionResource(R.dimen.spacing_1s)
) {
    androidx.compose.foundation.layout.Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // A null selectedChoiceId marks no row, and choices sharing an id would all show as
        // selected.
        choices.forEach { choice ->
            OnboardingChoiceItem(
                text = choice.value,
                selected = selectedChoiceId == choice.id,
                showCheckbox = false,
                onClick = { onChoiceSelected(choice.id) }
            )
        }
    }
}

// Previews
@Preview(showBackground = true)
@Composable
private fun MultiChoiceListPreview() {
    AppTheme {
        // Two ids are selected here so the preview shows more than one marked row.
        MultiChoiceList(
            choices = previewChoices(),
            selectedChoiceIds = setOf("choiceFemale", "choiceNoAnswer"),
            onChoiceToggled = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SingleChoiceListPreview() {
    AppTheme {
        SingleChoiceList(
            choices = previewChoices(),
            selectedChoiceId = "choiceMale",
            onChoiceSelected = {}
        )
    }
}

/**
 * The ids are distinct, so each preview row maps to exactly one id.
 */
private fun previewChoices(): List<OnboardingChoice> = listOf(
    OnboardingChoice(id = "choiceFemale", value = "Female"),
    OnboardingChoice(id = "choiceMale", value = "Male"),
    OnboardingChoice(id = "choiceDivers", value = "Divers"),
    OnboardingChoice(id = "choiceNoAnswer", value = "I don't want to specify")
)
