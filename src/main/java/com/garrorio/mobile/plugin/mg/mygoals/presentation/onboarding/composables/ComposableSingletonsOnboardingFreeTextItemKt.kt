/*
 * Feeds a free-text onboarding item from local state so typed text shows up in the field.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun composeFreeTextItem() {
    // Remembered state starts empty and survives recomposition; without remember, each redraw
    // would reset the text.
    var value by remember { mutableStateOf("") }

    // The first lambda writes each edit back into value; the last lambda is empty.
    OnboardingFreeTextItem(
        "Your experience so far",
        "Enter your text",
        value,
        { value = it },
        {}
    )
}
