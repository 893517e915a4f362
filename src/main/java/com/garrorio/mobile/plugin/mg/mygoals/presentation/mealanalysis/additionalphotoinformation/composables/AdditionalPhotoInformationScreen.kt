/*
 * Shows a screen for reviewing a meal photo's analysis, where the meal date, dish name and
 * ingredient list can be edited before continuing. It opts the whole file into the experimental
 * kotlin.time and Material3 APIs that the clock and date picker code uses. All data comes from a
 * Koin-provided ViewModel whose state flow is collected with lifecycle awareness. Each tap calls a
 * ViewModel method, and flags in that state decide which sheet, dialog or close pop-up is
 * composed. Only the date picker's visibility and the current toast are kept locally, and
 * navigation arrives as events collected once for the screen's lifetime.
 */
@file:OptIn(ExperimentalTime::class, ExperimentalMaterial3Api::class)

package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonStyle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContained
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.models.UiIdentify
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisPhotoSection
import com.garrorio.mobile.plugin.template.R as TemplateR
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents
import a_plugin.AppTheme
import a_plugin.ToastData as ToastMessage
import a_plugin.ToastType
import a_plugin.BackButton as PlatformBackHandler
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AdditionalPhotoInformationScreen(
    identify: UiIdentify,
    closeNavigate: () -> Unit,
    mealAnalysisId: String,
    navigateDishIdentification: (String) -> Unit,
    closeNavigateOnDismiss: () -> Unit = {},
) {
    // The analysis id and the dishes from identify are handed to the ViewModel as construction
    // parameters, in this order.
    val model = koinViewModel<AdditionalPhotoInformationViewModel> {
        parametersOf(mealAnalysisId, identify.dishes)
    }
    // The state is only collected while the lifecycle is at least STARTED, so every read of state
    // below shows the latest value the ViewModel emitted while visible.
    val state by model.state.collectAsStateWithLifecycle()
    // Both local values use remember, not rememberSaveable, so they survive recomposition but are
    // reset when the activity is recreated.
    var isDatePickerShown by remember { mutableStateOf(false) }
    var toastMessage by remember { mutableStateOf<ToastMessage?>(null) }
    // Today is read again on every recomposition from the device's default time zone, so the date
    // label's fallback follows the device clock.
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

    // System back goes through model.onClose, the same path as the top bar's back arrow, so the
    // ViewModel can decide whether to show the close pop-up.
    PlatformBackHandler({ model.onClose() }, false)

    // Keyed on Unit, so the collector runs once for the screen's lifetime. A successful analysis
    // opens dish identification and a confirmed close closes this screen; mealAnalysisId is
    // forwarded.
    LaunchedEffect(Unit) {
        // Because the effect never restarts, the collector keeps the callbacks captured at first
        // composition, and later lambdas passed by the caller are not used.
        model.navigationEvent.collect(NavigationEventCollector(navigateDishIdentification, mealAnalysisId, closeNavigate))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
    ) {
        // Only the content modifier from the container is used; its second parameter is ignored.
        MyGoalsAppContainer { contentModifier, _ ->
            Scaffold(
                modifier = contentModifier
                    .background(AppTheme.colors.background.primary)
                    .navigationBarsPadding(),
                topBar = {
                    TopBar(
                        onBackClicked = { model.onClose() },
                        onCloseClicked = closeNavigateOnDismiss,
                        text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_title_analyzemeal)
                    )
                },
                bottomBar = {
                    BottomActionBar { buttonModifier ->
                        val buttonState = when {
                            // Loading has priority, and any error disables the button; for example
                            // isLoading false with errorResId set gives Disabled, and with
                            // errorResId null gives Enabled.
                            state.isLoading -> Loading
                            !state.isLoading && state.errorResId == null -> Enabled
                            else -> Disabled
                        }
                        // The click always goes to model.onContinueClick; whether it can fire in
                        // the Loading or Disabled states is up to the button component.
                        FSBTextIconButton(
                            onClick = { model.onContinueClick() },
                            modifier = buttonModifier,
                            text = stringResource(TemplateR.string.tmde_general_button_continue),
                            state = buttonState,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_1_5s)),
                        )
                    }
                },
                containerColor = AppTheme.colors.background.primary,
                contentWindowInsets = WindowInsets.safeDrawing,
            ) { paddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(AppTheme.colors.background.primary)
                ) {
                    item {
                        // The photo section gets the image from identify and an empty click
                        // handler.
                        MealAnalysisPhotoSection(identify.image, {}, false)
                    }
                    item {
                        // MealDateSection only ever passes true, so this lambda can only open the
                        // date picker; closing is done by the dialog's own callback.
                        MealDateSection(state.selectedDate, today) { isDatePickerShown = it }
                    }
                    item {
                        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_2s)))
                    }
                    item {
                        // Tapping the row and tapping its pen icon both call model.onDishEdit, and
                        // unlimited maxLines lets a long dish name wrap instead of being cut.
                        ListItemContained(
                            modifier = Modifier.padding(
                                start = dimensionResource(R.dimen.spacing_2s),
                                end = dimensionResource(R.dimen.spacing_2s)
                            ),
                            onItemClick = { model.onDishEdit() },
                            title = state.dish,
                            titleStyle = AppTheme.typography.body,
                            maxLines = Int.MAX_VALUE,
                            showBorder = false,
                            trailingContent = { mod ->
                                Icon(
                                    painter = painterResource(R.drawable.ic_edit_pen),
                                    contentDescription = null,
                                    modifier = mod
                                        .clickable { model.onDishEdit() }
                                        .padding(end = dimensionResource(R.dimen.spacing_2s)),
                                    tint = AppTheme.colors.content.primary
                                )
                            },
                        )
                    }
                    // One lazy item is added per ingredient, and none if the list is null. The
                    // index and the total count let the last row drop its bottom padding.
                    state.ingredients?.forEachIndexed { index, ingredient ->
                        item {
                            IngredientsItem(
                                index = index,
                                count = state.ingredients?.size ?: 0,
                                ingredient = ingredient,
                                model = model,
                            )
                        }
                    }
                    // The add button is centered in a full-width box, and its tap is forwarded to
                    // model.onAddIngredient.
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            FSBTextButton(
                                onClick = { model.onAddIngredient() },
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(vertical = dimensionResource(R.dimen.spacing_6s))
                                    .align(Alignment.Center),
                                text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_button_addmore),
                                iconVector = ImageVector.vectorResource(R.drawable.ic_plus_circle_filled),
                                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.spacing_6s)),
                            )
                        }
                    }
                }
            }

            // The resource id is resolved to text during composition, and the effect below is
            // keyed on that text, so it only runs when the message changes.
            val errorMessage = state.errorResId?.let { stringResource(it) }
            LaunchedEffect(errorMessage) {
                if (errorMessage != null) {
                    // The toast is kept in local state, so it stays visible even if the model
                    // clears its error before the user dismisses it.
                    toastMessage = ToastMessage(errorMessage, ToastType.ERROR)
                }
            }
            // The test tag lets UI tests find the toast, and it is aligned to the bottom center of
            // the container.
            toastMessage?.let { message ->
                FSBToastComponents.FSBToast(
                    message,
                    {
                        // Dismissing clears the model's error as well as the local toast; that
                        // makes errorMessage null, so an equal error later changes the effect key
                        // again and shows a new toast.
                        model.onErrorDismiss()
                        toastMessage = null
                    },
                    Modifier
                        .testTag("toast_tag")
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }

    // The dialog is composed outside the main Box, next to the sheets and the close pop-up.
    if (isDatePickerShown) {
        DatePicker(
            onDismiss = { isDatePickerShown = it },
            onConfirm = { date ->
                if (date != null) {
                    // DatePicker never confirms with null, so this check only guards the nullable
                    // callback type before the date is sent to the ViewModel.
                    model.onDateChanged(date)
                }
            },
            selectedDate = state.selectedDate
        )
    }
    // The add, edit and dish-edit sheets each depend on their own state flag and fade in and out
    // independently; none of them is mutually exclusive with the others in this code.
    AnimatedContent(
        targetState = state.showAddMoreSheet,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { isVisible ->
        if (isVisible) {
            // The add sheet starts with no initial text and reports the new entry to
            // model.onIngredientAdded.
            IngredientScreen(
                maxLength = state.limit,
                dismissSheet = { model.onSheetDismiss() },
                onIngredientChanged = model::onIngredientAdded
            )
        }
    }
    AnimatedContent(
        targetState = state.showEditSheet,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { isVisible ->
        if (isVisible) {
            // The edit sheet starts with the second value of selectedIngredient, or no text if
            // nothing is selected, and reports through model.onIngredientEdited.
            IngredientScreen(
                state.selectedIngredient?.second,
                state.limit,
                { model.onSheetDismiss() },
                model::onIngredientEdited
            )
        }
    }
    AnimatedContent(
        targetState = state.showDishEditSheet,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { isVisible ->
        if (isVisible) {
            // The dish sheet reuses the same component, starting with the current dish name and
            // reporting through model.onDishEdited.
            IngredientScreen(
                state.dish,
                state.limit,
                { model.onSheetDismiss() },
                model::onDishEdited
            )
        }
    }
    // The pop-up is only composed while the flag is true, so the isShown value passed in is always
    // true here.
    if (state.showClosePopUp) {
        ClosePopUp(state.showClosePopUp, onConfirm = { model.onCloseConfirmed() }, onCancel = { model.onCloseDismissed() })
    }
}

/**
 * The left-arrow navigation icon calls onBackClicked, and the title slot also holds the optional
 * close icon.
 */
@Composable
fun TopBar(
    onBackClicked: () -> Unit,
    onCloseClicked: (() -> Unit)?,
    text: String
) {
    DemoTopBar(
        title = text,
        navigationIconRes = R.drawable.ic_arrow_left,
        onNavigationClick = onBackClicked,
        titleContent = {
            // The trailing close button is only shown when a handler is provided.
            if (onCloseClicked != null) {
                IconButton(
                    onClick = onCloseClicked,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.content.primary),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null
                    )
                }
            }
        },
    )
}

/**
 * Tapping the row and tapping its calendar icon both request the picker. When selectedDate is null
 * the label shows today instead.
 */
@Composable
private fun MealDateSection(
    selectedDate: LocalDate?,
    today: LocalDate,
    onShowDatePicker: (Boolean) -> Unit,
) {
    Text(
        text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_label_mealdate),
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.spacing_2s),
            top = dimensionResource(R.dimen.spacing_4s),
            end = dimensionResource(R.dimen.spacing_2s),
            bottom = dimensionResource(R.dimen.spacing_1s)
        ),
        color = AppTheme.colors.content.secondary,
        style = AppTheme.typography.label,
    )
    ListItemContained(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.spacing_2s),
            end = dimensionResource(R.dimen.spacing_2s),
            bottom = dimensionResource(R.dimen.spacing_4s)
        ),
        onItemClick = { onShowDatePicker(true) },
        title = formatDate(selectedDate ?: today),
        titleStyle = AppTheme.typography.body,
        trailingContent = { mod ->
            Icon(
                painter = painterResource(R.drawable.ic_calendar),
                contentDescription = null,
                modifier = mod
                    .clickable { onShowDatePicker(true) }
                    .padding(end = dimensionResource(R.dimen.spacing_2s)),
                tint = AppTheme.colors.content.primary
            )
        },
        trailingIconSize = DpSize(
            dimensionResource(R.dimen.size_48x48),
            dimensionResource(R.dimen.size_48x48)
        ),
    )
}

/**
 * A row click does nothing; only the delete and edit icons act on the ingredient.
 */
@Composable
private fun IngredientsItem(
    index: Int,
    count: Int,
    ingredient: String,
    model: AdditionalPhotoInformationViewModel,
) {
    // The last ingredient gets no bottom spacing.
    val bottomPadding = if (index + 1 == count) 0.dp else dimensionResource(R.dimen.spacing_1s)
    ListItemContained(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.spacing_2s),
                top = dimensionResource(R.dimen.spacing_1s),
                end = dimensionResource(R.dimen.spacing_2s),
                bottom = bottomPadding,
            ),
        onItemClick = { },
        title = ingredient,
        titleStyle = AppTheme.typography.body,
        maxLines = Int.MAX_VALUE,
        trailingContent = { mod ->
            Row(
                modifier = mod.padding(end = dimensionResource(R.dimen.spacing_2s))
            ) {
                // The delete action sends the row's position at composition time, so it depends on
                // the model's list order matching the displayed order.
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    modifier = Modifier.clickable { model.onIngredientDelete(index) },
                    tint = AppTheme.colors.content.negative
                )
                // The edit action sends both the position and the text currently shown, so the
                // model can tell which entry is being edited.
                Icon(
                    painter = painterResource(R.drawable.ic_edit_pen),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.spacing_4s))
                        .clickable { model.onIngredientEdit(index, ingredient) },
                    tint = AppTheme.colors.content.primary
                )
            }
        },
    )
}

/**
 * The Material3 picker works in UTC milliseconds at midnight, so dates are converted to and from
 * UTC midnight. This keeps the chosen calendar day the same whatever the device's time zone.
 */
@Composable
private fun DatePicker(
    onDismiss: (Boolean) -> Unit,
    onConfirm: (LocalDate?) -> Unit,
    selectedDate: LocalDate,
) {
    // The initial selection is the selected date at midnight UTC, so the picker opens on that
    // exact day.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDate.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds(),
        selectableDates = object : SelectableDates {
            // Dates in the future cannot be picked: the last day is the device's today, at its UTC midnight.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                utcTimeMillis <= Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()

            // No year is excluded, so only the day check limits the choice.
            override fun isSelectableYear(year: Int): Boolean = true
        },
    )
    // Tapping outside, cancel and confirm all call onDismiss with false, which closes the dialog.
    DatePickerDialog(
        onDismissRequest = { onDismiss(false) },
        confirmButton = {
            TextButton(
                onClick = {
                    datePickerState.selectedDateMillis?.let { millis ->
                        onConfirm(Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).date)
                    }
                    onDismiss(false)
                }
            ) {
                Text(text = stringResource(TemplateR.string.tmde_general_button_continue))
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss(false) }) {
                Text(text = stringResource(TemplateR.string.tmde_general_button_cancel))
            }
        }
    ) {
        // The fully qualified name is needed because this file's private DatePicker would
        // otherwise shadow the Material3 composable.
        androidx.compose.material3.DatePicker(state = datePickerState, showModeToggle = false)
    }
}

/**
 * Confirm and cancel both use the tertiary style. Dismissing the pop-up any other way is treated
 * the same as cancel.
 */
@Composable
private fun ClosePopUp(
    showClosePopUp: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    PopUp(
        configuration = PopUpConfiguration(
            isShown = showClosePopUp,
            title = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_alert_close_title),
            body = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_alert_close_message),
            confirm = PopUpButtonConfig(
                text = stringResource(TemplateR.string.tmde_general_button_close),
                onClick = onConfirm,
                style = PopUpButtonStyle.TERTIARY
            ),
            dismiss = PopUpButtonConfig(
                text = stringResource(TemplateR.string.tmde_general_button_cancel),
                onClick = onCancel,
                style = PopUpButtonStyle.TERTIARY
            ),
            onDismiss = onCancel
        )
    )
}

/**
 * Day and month are padded to two digits and the year is not padded; for example day 5 and month 3
 * give "05.03." followed by the year.
 */
private fun formatDate(date: LocalDate): String =
    "${date.dayOfMonth.toString().padStart(2, '0')}." +
            "${date.month.number.toString().padStart(2, '0')}." +
            "${date.year}"
