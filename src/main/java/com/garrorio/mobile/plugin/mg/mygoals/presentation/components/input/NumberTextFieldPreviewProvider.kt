package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input

import a_plugin.KeyboardType
import a_plugin.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class NumberTextFieldPreviewProvider : PreviewParameterProvider<NumberTextFieldPreviewProvider.NumberTextFieldPreviewData> {
    data class NumberTextFieldPreviewData(
        val keyboardType: KeyboardType,
        val label: String,
        val placeholder: String,
        val initialValue: String? = null,
        val errorMessage: String = ""
    )

    /**
     * The three cases are: empty label and placeholder; filled label and placeholder; and the same
     * with an error message, so the field shows in error state.
     */
    override val values: Sequence<NumberTextFieldPreviewData> = sequenceOf(
        NumberTextFieldPreviewData(
            keyboardType = KeyboardType.e,
            label = "",
            placeholder = ""
        ),
        NumberTextFieldPreviewData(
            keyboardType = KeyboardType.k,
            label = "Label",
            placeholder = "Placeholder"
        ),
        NumberTextFieldPreviewData(
            keyboardType = KeyboardType.k,
            label = "Label",
            placeholder = "Placeholder",
            errorMessage = "You can't weight over 500kg"
        )
    )
}
