/*
 * Builds one preference section from fixed strings and renders it through PreferencesSection with
 * a no-op lambda and spacing_2s padding. Nothing is loaded or changed, so the output is the same
 * on every composition.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceItemUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceSectionUiModel

import kotlin.collections.listOf

/**
 * Every argument is a String passed by position: an identifier, a title, three items of three
 * strings each, and a trailing description. Reordering parameters in PreferenceSectionUiModel or
 * PreferenceItemUiModel would still compile but swap the shown text.
 */
internal val PreferencesSectionPreview: @Composable () -> Unit = {
    val section =
        PreferenceSectionUiModel(
            "onboardingGoalFitWithThermomix",
            "Your goal",
            listOf(
                PreferenceItemUiModel(
                    "maingoal",
                    "Main goal",
                    "More energy & mobility, Look better, Feel better",
                ),
                PreferenceItemUiModel(
                    "righttrack",
                    "Signs to be on the right track",
                    "Lower number on scale",
                ),
                PreferenceItemUiModel(
                    "desiredweight",
                    "Desired weight",
                    "60kg",
                ),
            ),
            "Helps to lead you to your goal in a straightforward way.",
        )
    PreferencesSection(
        section,
        { },
        Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
    )
}
