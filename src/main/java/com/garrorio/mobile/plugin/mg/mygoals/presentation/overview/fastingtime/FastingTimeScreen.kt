/*
 * Builds the fasting window screen. FastingTimeScreen gets a FastingTimeViewModel from Koin,
 * passing it the approach and tactic ids, renders its state, and turns its one-off events into the
 * onError and onSaved callbacks. FastingTimeContent draws the top bar, a headline, the current
 * start time, the derived end time and a save button whose state follows isLoading. Tapping the
 * start time opens TimePickerDialog, which sends a confirmed hour and minute to the view model
 * through onStartTimeChange; saving is a separate action started by the bottom button. Only the
 * dialog's visibility, its input mode and the in-progress picker values live in the composables.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime

import a_plugin.AppTheme
import a_plugin.BackButton
import androidx.compose.foundation.layout.RowScope

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_keyboard
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_schedule
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.common.time.LocalizedTimeFormatter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

import com.garrorio.mobile.plugin.template.R
import com.garrorio.evromex.R as EvromexR

import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FastingTimeScreen(
    approachId: String,
    tacticId: String,
    onBackClicked: () -> Unit,
    onError: (Int) -> Unit,
    onSaved: () -> Unit,
) {
    BackButton({ onBackClicked() }, false)

    // Koin passes the two ids as the view model's creation parameters in this order, and the
    // instance is scoped to the current ViewModelStoreOwner, so recompositions reuse it rather
    // than creating a new one.
    val viewModel = koinViewModel<FastingTimeViewModel> { parametersOf(approachId, tacticId) }

    // Collection runs only while the lifecycle is at least STARTED, and each new state value
    // recomposes the content below.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Each emitted event maps to exactly one caller callback; the when is exhaustive over the
    // sealed FastingTimeUiEvent, so adding an event type forces a new branch here.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            is FastingTimeUiEvent.OnError -> {
                // The caller receives a string resource id, not text, and decides how to show the
                // message.
                onError(event.errorResId)
            }
            FastingTimeUiEvent.OnSaved -> {
                onSaved()
            }
        }
    }

    // The save button calls viewModel.onSave, while picker confirmations only call
    // onStartTimeChange, so changing the time does not save it by itself.
    FastingTimeContent(
        state = state,
        onBackClicked = onBackClicked,
        onStartTimeClicked = {
            viewModel.onSave()
        },
        loading = state.isLoading,
        onStartTimeChange = { hour, minute ->
            viewModel.onStartTimeChange(
                startHour = hour,
                startMinute = minute
            )
        }
    )
}

@Composable
private fun FastingTimeContent(
    state: FastingTimeUiState,
    onBackClicked: () -> Unit,
    onStartTimeClicked: () -> Unit,
    loading: Boolean,
    onStartTimeChange: (Int, Int) -> Unit,
) {
    // The save button shows Loading while a save is in progress and Enabled otherwise.
    val colorSet: TextFieldState =
        if (loading)
            Loading else Enabled

    // Controls whether the time picker dialog is composed; remember keeps it across recompositions
    // but not across configuration changes.
    var showTimePicker = remember { mutableStateOf(false) }

    MyGoalsAppContainer { _, _ ->
        Scaffold(
            topBar = {
                DemoTopBar(
                    title = stringResource(R.string.tmde_mobile_mygoals_overview_fastingwindow_title),
                    navigationIconRes = EvromexR.drawable.ic_arrow_left,
                    showDivider = false,
                    onNavigationClick = onBackClicked,
                )
            },
            bottomBar = {
                BottomActionBar(showDivider = false) { buttonModifier ->
                    FSBTextIconButton(
                        onStartTimeClicked,
                        buttonModifier,
                        stringResource(R.string.tmde_general_button_save),
                        state = colorSet
                    )
                }
            },
            containerColor = AppTheme.colors.background.primary,
        ) { innerPadding ->
            ProvideShimmerProgress {
                // Scaffold's innerPadding is applied first so the content clears the top and
                // bottom bars, then the 16dp side margin is added.
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(horizontal = 16.dp)
                )
                {
                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_fastingwindow_headline),
                        style = AppTheme.typography.headline,
                        color = AppTheme.colors.text.primary,
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // The start time row is hidden until the state carries a formatted start time;
                    // the empty-string fallback is never reached behind this check.
                    if (state.startTimeUi != null)
                        FastingTimeItem(
                            startTime = state.startTimeUi ?: "",
                        ) {
                            // Tapping the start time only opens the dialog; nothing is sent to the
                            // view model until the dialog's OK.
                            showTimePicker.value = true
                        }


                    Spacer(modifier = Modifier.height(8.dp))

                    // The null check guards the endTimeUi value passed as the format argument of
                    // the end time description.
                    if (state.endTimeUi != null)
                        Text(
                            text = stringResource(
                                R.string.tmde_mobile_mygoals_overview_fastingwindow_endtimedescription,
                                state.endTimeUi!!
                            ),
                            style = AppTheme.typography.caption,
                            color = AppTheme.colors.text.secondary,
                        )

                    // The dialog leaves composition when the flag is false, discarding its
                    // remembered picker state, so each opening starts again from the current
                    // startHour and startMinute.
                    if (showTimePicker.value) {
                        TimePickerDialog(
                            initialHour = state.startHour ?: 18,
                            initialMinute = state.startMinute ?: 0,
                            onDismiss = {
                                showTimePicker.value = false
                            },
                            onConfirm = { hour, minute ->
                                onStartTimeChange(hour, minute)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a row with the start label on the left and the formatted time on the right; only the
 * bordered time box, not the whole row, reacts to taps.
 */
@Composable
private fun FastingTimeItem(
    startTime: String,
    onClick: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .itemBorder(borderColor = AppTheme.colors.border.primary, borderShape = RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.tmde_mobile_mygoals_overview_fastingwindow_startlabel),
            style = AppTheme.typography.label,
            color = AppTheme.colors.text.primary,
        )
        Box(modifier = Modifier
            .clickable {
                onClick()
            }
            .itemBorder(
                borderColor = AppTheme.colors.border.outline,
                padding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                borderShape = RoundedCornerShape(6.dp)
            )
        ) {
            Text(
                text = startTime,
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.text.primary,
            )
        }
    }
}

/**
 * Shows a dialog that lets the user pick a time either on a clock dial or with keyboard input, and
 * reports the hour and minute only when OK is pressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimePickerDialog(
    initialHour: Int,
    initialMinute: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int, Int) -> Unit
) {

    // Read once when the dialog first composes, so a change of the system setting while the dialog
    // is open is not picked up.
    val is24Hour = remember { LocalizedTimeFormatter.uses24HourFormat() }

    // The initial hour and minute apply only when this state is created; later changes to the
    // arguments do not reset what the user has already selected.
    val timePickerState = rememberTimePickerState(
        initialHour = initialHour,
        initialMinute = initialMinute,
        is24Hour = is24Hour
    )

    // Starts false, so the dial picker is shown first.
    var showKeyboard by remember { mutableStateOf(false) }

    // The icon follows the current mode: the keyboard icon while in keyboard mode, the schedule
    // icon while on the dial.
    val modeIcon = if (showKeyboard) Res.drawable.ic_keyboard else Res.drawable.ic_schedule

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.surface.primary, RoundedCornerShape(28.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Enter time",
                style = MaterialTheme.typography.labelMedium,
                color = AppTheme.colors.text.secondary,
            )
            Spacer(modifier = Modifier.height(20.dp))

            val defaultColors = TimePickerDefaults.colors()
            val timePickerColors = defaultColors.copy(
                // the dial uses the default unselected content color as its background
                clockDialColor = defaultColors.clockDialUnselectedContentColor,
                selectorColor = AppTheme.colors.content.accent,
                periodSelectorSelectedContainerColor = AppTheme.colors.content.accent,
                periodSelectorSelectedContentColor = AppTheme.colors.content.inverse,
                periodSelectorUnselectedContentColor = AppTheme.colors.text.secondary,
                timeSelectorSelectedContainerColor = AppTheme.colors.content.accent,
                timeSelectorUnselectedContainerColor = AppTheme.colors.surface.accent,
                timeSelectorSelectedContentColor = AppTheme.colors.content.inverse,
                timeSelectorUnselectedContentColor = AppTheme.colors.text.primary,
            )

            // Replaces the Material text styles that the picker uses with app styles; it applies
            // only inside the nested MaterialTheme below.
            val pickerTypography = MaterialTheme.typography.copy(
                displayLarge = AppTheme.typography.headline,
                displayMedium = AppTheme.typography.headline,
                titleMedium = AppTheme.typography.title,
                bodyLarge = AppTheme.typography.title,
            )

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                MaterialTheme(typography = pickerTypography) {
                    // Both input modes share timePickerState, so switching between them keeps the
                    // hour and minute already chosen.
                    if (showKeyboard) {
                        TimeInput(
                            state = timePickerState,
                            colors = timePickerColors,
                        )
                    } else {
                        TimePicker(
                            state = timePickerState,
                            colors = timePickerColors,
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping the icon toggles between TimeInput and TimePicker; the icon has no
                // content description.
                Icon(
                    painter = painterResource(modeIcon),
                    contentDescription = null,
                    modifier = Modifier.clickable { showKeyboard = !showKeyboard },
                    tint = AppTheme.colors.text.secondary,
                )
                Spacer(modifier = Modifier.weight(1f))
                // Cancel only closes the dialog, leaving the start time in the view model
                // unchanged.
                TextButton(onClick = onDismiss) {
                    Text("Cancel")
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The chosen time is passed on before the dialog closes; TimePickerState.hour is
                // in 0..23 even when the 12-hour layout is shown, so 2:15 PM arrives as 14 and 15.
                TextButton(onClick = {
                    onConfirm(
                        timePickerState.hour,
                        timePickerState.minute
                    )
                    onDismiss()
                }) {
                    Text("OK")
                }
            }
        }
    }
}


/**
 * Renders the content inside AppTheme with no-op callbacks, deriving the loading flag from the
 * given state as the real screen does.
 */
@FontScalePreviews
@Composable
private fun FastingTimeContentPreview(
    state: FastingTimeUiState,
) {
    AppTheme {
        FastingTimeContent(
            state,
            onBackClicked = {},
            onStartTimeClicked = {},
            loading = state.isLoading,
            onStartTimeChange = { _, _ -> }
        )
    }
}

/**
 * Draws the OK label in labelLarge with the theme's onPrimary color, for use inside a Row such as
 * a button's content.
 */
@Composable
internal fun RowScope.renderOkButton(){
    Text(
        text = stringResource(R.string.tmde_general_button_ok),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onPrimary,
    )
}
/**
 * Draws the Cancel label with the same style and color as renderOkButton.
 */
@Composable
internal fun RowScope.renderCancelButton(){
    Text(
        text = stringResource(R.string.tmde_general_button_cancel),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onPrimary,
    )
}
