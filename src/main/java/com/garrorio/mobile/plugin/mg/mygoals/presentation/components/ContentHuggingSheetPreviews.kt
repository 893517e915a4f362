/*
 * Shows ContentHuggingSheet in a preview with a no-op dismiss, a "Confirm" button label, a title
 * and a close icon. Its content is a column of ten text options followed by a text field, so the
 * sheet has a tall body to size itself around.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R

@Preview
@Composable
fun ConfirmSheetPreview() {
    ContentHuggingSheet(
        onDismiss = {},
        buttonText = "Confirm",
        title = "Title",
        iconRes = R.drawable.ic_close,
    ) {
        Column(Modifier) {
            // A spacing_1_5s gap sits above the option list, and another one separates the list
            // from the text field.
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
            // The index r runs from 0 to 9, so the labels read "Option 1" through "Option 10".
            // Each label is followed by a spacing_1s gap.
            repeat(10) { r ->
                Text("Option ${r + 1}")
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1s)))
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
            // The value is fixed and onValueChange ignores input, so typing in the preview never
            // changes the shown text.
            TextField(
                value = "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Input") },
            )
        }
    }
}
