/*
 * Shows a Material 3 date-picker dialog for choosing a new date. Confirming turns the picker's
 * selected millis into a LocalDate and passes it to onDateSelected, while cancel and outside
 * dismiss go to onDismiss. The caller owns isDateSelected and sets it once a date is confirmed.
 * While it is true, the save button shows Loading, cancel is Disabled and outside dismiss is
 * ignored. A single remembered DatePickerState is shared by the picker and the confirm button, so
 * confirm reads whatever day the picker shows.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBOutlinedTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

@Composable
fun MoveDatePickerAlert(
    onDateSelected: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
    isDateSelected: Boolean = false,
) {
    // Starts with no selected date, so confirm has nothing to emit until a day is tapped;
    // remembering it keeps the choice across recompositions.
    val datePickerState = rememberDatePickerState()

    // Back press and outside taps arrive here and pass through the guard, not straight to
    // onDismiss.
    DatePickerDialog(
        onDismissRequest = { onDismiss.invokeDismissIfNotConfirmed(isDateSelected) },
        content = {
            DatePickerContent(datePickerState)
        },
        dismissButton = {
            CancelButton(onDismiss, isDateSelected)
        },
        confirmButton = {
            ConfirmButton(
                isDateSelected = isDateSelected,
                datePickerState = datePickerState,
                onDateSelected = onDateSelected,
            )
        },
    )
}

/**
 * Drops the dismiss once a date is confirmed, so the dialog cannot be closed while the save is
 * pending.
 */
private fun (() -> Unit).invokeDismissIfNotConfirmed(isDateSelected: Boolean) {
    if (!isDateSelected) {
        invoke()
    }
}

@Composable
private fun ConfirmButton(
    isDateSelected: Boolean,
    datePickerState: DatePickerState,
    onDateSelected: (LocalDate) -> Unit,
) {
    FSBOutlinedTextIconButton(
        modifier = Modifier.testTag(MoveDatePickerAlertTestTags.MOVE_DATE_PICKER_ALERT_CONFIRM_BUTTON_TAG),
        onClick = { datePickerState.emitSelectedDate(onDateSelected) },
        text = stringResource(R.string.tmde_general_button_save),
        state = if (isDateSelected) Loading else Enabled,
    )
}

/**
 * Evaluates to null and skips onDateSelected when no day is picked; for example, millis 0 becomes
 * 1970-01-01.
 */
private fun DatePickerState.emitSelectedDate(onDateSelected: (LocalDate) -> Unit) =
    selectedDateMillis?.let {
        // The picker's millis are the picked day's midnight in UTC, so the date is read in UTC.
        val selectableDate = Instant.ofEpochMilli(it)
            .atZone(ZoneOffset.UTC)
            .toLocalDate()
        onDateSelected(selectableDate)
    }

@Composable
private fun CancelButton(
    onDismiss: () -> Unit,
    isDateSelected: Boolean,
) {
    // Calls onDismiss directly without the guard; the guard's job is covered by setting Disabled
    // while isDateSelected is true.
    FSBOutlinedTextIconButton(
        modifier = Modifier.testTag(MoveDatePickerAlertTestTags.MOVE_DATE_PICKER_ALERT_CANCEL_BUTTON_TAG),
        onClick = onDismiss,
        text = stringResource(R.string.tmde_general_button_cancel),
        state = if (isDateSelected) {
            Disabled
        } else {
            Enabled
        },
    )
}

/**
 * Binds the picker to the same state ConfirmButton reads from, so both always refer to one
 * selection.
 */
@Composable
private fun DatePickerContent(datePickerState: DatePickerState) = DatePicker(
    state = datePickerState,
    modifier = Modifier.testTag(
        MoveDatePickerAlertTestTags.MOVE_DATE_PICKER_ALERT_DATE_PICKER_TAG
    )
)
