/*
 * Previews PopUp with a title, a message and two buttons, "Close" and "Stay", whose onClick
 * handlers do nothing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PopUpPreview() {
    PopUp(
        configuration = PopUpConfiguration(
            isDisplayed = true,
            title = "Discard meal logging?",
            message = "You will lose your current meal description if you leave now.",
            primaryButton = PopUpButtonConfig(
                text = "Close",
                onClick = {},
            ),
            secondaryButton = PopUpButtonConfig(
                text = "Stay",
                onClick = {},
            ),
        ),
    )
}
