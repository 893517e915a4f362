/*
 * Supplies three sample configurations to Compose previews of the number field: a Decimal keyboard
 * with an empty label and placeholder, a Number keyboard with a label and placeholder, and the
 * same Number setup with an error message to show the error state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input

import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class NumberTextFieldPreviewProvider : PreviewParameterProvider<NumberTextFieldPreviewProvider.NumberTextFieldPreviewData> {
    /**
     * Fields left at their defaults give an empty error message, so only the third sample shows an
     * error.
     */
    data class NumberTextFieldPreviewData(
        val keyboardType: KeyboardType,
        val label: String,
        val placeholder: String,
        val initialValue: String? = null,
        val errorMessage: String = ""
    )

    override val values: Sequence<NumberTextFieldPreviewData> = sequenceOf(
        NumberTextFieldPreviewData(
            keyboardType = KeyboardType.Decimal,
            label = "",
            placeholder = ""
        ),
        NumberTextFieldPreviewData(
            keyboardType = KeyboardType.Number,
            label = "Label",
            placeholder = "Placeholder"
        ),
        NumberTextFieldPreviewData(
            keyboardType = KeyboardType.Number,
            label = "Label",
            placeholder = "Placeholder",
            errorMessage = "You can't weight over 500kg"
        )
    )
}
