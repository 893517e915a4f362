/*
 * Shows a full-width text field with the given text that never lets the user type into it:
 * whenever it gains focus it drops focus and shows a DateSelectDialog instead. Whether the dialog
 * is shown is held as local remembered state. Confirming or dismissing the dialog hides it before
 * calling onConfirm or onDismissed, while each date pick goes straight to onDateChanged. A preview
 * renders the field inside AppTheme with sample values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input

import a_plugin.AppTheme
import com.garrorio.uicomponents.android.fsb.compose.FsbTextField

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews

/**
 * A text field that opens a date selection dialog when it gains focus.
 */
@Composable
fun DateTextField(
    modifier: Modifier = Modifier,
    dialogTitle: String? = null,
    label: String,
    placeholder: String = "",
    text: String?,
    selectedDate: Long?,
    dialogSubtitle: String?,
    minDate: Long?,
    maxDate: Long?,
    onConfirm: () -> Unit,
    onDateChanged: (Long?) -> Unit,
    onDismissed: () -> Unit,
) {

    // Remembered across recompositions; it becomes true on a focus event and false again only
    // through the dialog's confirm or dismiss handlers.
    var showDeleteConfirmationDialog by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    val defaultModifier = modifier
        .fillMaxWidth()
        .onFocusChanged { focusState ->
            // Focusing the field opens the dialog instead of editing the text
            if (focusState.isFocused || focusState.hasFocus) {
                // Clearing focus before showing the dialog stops the field from staying focused,
                // so a later tap causes a new focus change and can reopen the dialog after it
                // closes.
                focusManager.clearFocus()
                showDeleteConfirmationDialog = true
            }
        }
        .testTag(DateTextFieldTestTags.DATE_TEXT_FIELD_TAG)

    // onValueChange discards input, so the shown value changes only when the caller passes new
    // text; a null text is shown as an empty string.
    FsbTextField(
        value = text.orEmpty(),
        onValueChange = {},
        label = label,
        maxTextLines = 10,
        singleLine = false,
        placeholder = placeholder,
        modifier = defaultModifier,
        readOnly = false,
        supportingText = "",
        trailingAccessory = {
            Icon(
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = stringResource(R.string.edit)
            )
        }
    )
    // Composed on every recomposition, with isVisible deciding whether it appears; a null
    // dialogTitle becomes an empty title.
    DateSelectDialog(
        isVisible = showDeleteConfirmationDialog,
        title = dialogTitle.orEmpty(),
        locale = selectedDate,
        formattedDate = dialogSubtitle,
        maxDate = maxDate,
        minDate = minDate,
        onConfirm = {
            showDeleteConfirmationDialog = false
            onConfirm()
        },
        onDateSelected = onDateChanged,
        onDismiss = {
            showDeleteConfirmationDialog = false
            onDismissed()
        },
    )
}

@FontScalePreviews
@Composable
private fun DateTextFieldPreview() {
    AppTheme {
        Surface {
            // Null selectedDate, minDate and maxDate preview the case with no current date and no
            // bounds.
            DateTextField(
                label = "Birthday",
                text = "",
                placeholder = "Enter your birthday",
                minDate = null,
                selectedDate = null,
                dialogTitle = "Select your date of birth",
                dialogSubtitle = "Your birthday is used to personalize your experience. It must be at least 18 years old",
                maxDate = null,
                onDateChanged = {},
                onConfirm = {},
                onDismissed = {},
            )
        }
    }
}
