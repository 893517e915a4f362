package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.garrorio.mobile.plugin.template.R

/**
 * A date picker dialog, shown while [isVisible]. [locale] is the selected day (UTC midnight
 * milliseconds) it opens on, [formattedDate] that day's text for its headline; days outside
 * [minDate]..[maxDate] (either may be null) cannot be picked. Each pick is reported through
 * [onDateSelected]; the confirm button calls [onConfirm].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateSelectDialog(
    isVisible: Boolean,
    title: String,
    locale: Long?,
    formattedDate: String?,
    maxDate: Long?,
    minDate: Long?,
    onConfirm: () -> Unit,
    onDateSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    if (!isVisible) return
    val state = rememberDatePickerState(
        initialSelectedDateMillis = locale,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                (minDate == null || utcTimeMillis >= minDate) && (maxDate == null || utcTimeMillis <= maxDate)
        },
    )
    LaunchedEffect(state.selectedDateMillis) {
        state.selectedDateMillis?.let { if (it != locale) onDateSelected(it) }
    }
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.tmde_general_button_ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.tmde_general_button_cancel)) }
        },
    ) {
        DatePicker(
            state = state,
            title = { Text(title) },
            headline = formattedDate?.let { { Text(it) } },
        )
    }
}
