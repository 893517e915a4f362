/*
 * Renders a single-choice list with one selected key and a multi-choice list with a set of two
 * selected keys, both fed from previewChoices() and ignoring changes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.compose.runtime.Composable

@Composable
fun composeSingleChoiceList() = SingleChoiceList(
    previewChoices(),
    "choiceFemale",
    {}
)

@Composable
fun composeMultiChoiceList()  = MultiChoiceList(
    previewChoices(),
    setOf("choiceFemale", "choiceDivers"),
    {}
)
