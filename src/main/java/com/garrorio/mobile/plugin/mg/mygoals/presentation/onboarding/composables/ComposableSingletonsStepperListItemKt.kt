/*
 * Shows two stepper rows over the range 0..7, each keeping its count in local remembered state
 * that the change callback updates.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun composeLightTrainingStepper() {
    // Starts at 0, the lower end of the range.
    var value by remember { mutableIntStateOf(0) }

    // The value text is fixed, so it stays "0-7 days/week" whatever the stepper shows.
    StepperListItem(
        label = "Light training",
        value = "0-7 days/week",
        stepperValue = value,
        stepperRange = 0..7,
        onValueChange = { value = it }
    )
}

@Composable
fun composeIntensiveTrainingStepper() {
    // Starts at 2 rather than at the range minimum.
    var value by remember { mutableIntStateOf(2) }

    // The value argument is omitted here, so StepperListItem uses its default.
    StepperListItem(
        label = "Intensive training",
        stepperValue = value,
        stepperRange = 0..7,
        onValueChange = { value = it }
    )
}
