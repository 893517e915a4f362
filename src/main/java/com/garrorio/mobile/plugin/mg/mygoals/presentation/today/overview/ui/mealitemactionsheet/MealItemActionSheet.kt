/*
 * Shows a bottom sheet of actions for one planned meal: the meal row, chips for choosing
 * breakfast, lunch or dinner, three menu actions and a save button. MealItemActionSheet wraps the
 * content in a ContentHuggingSheet and reads the update and deletion states from the
 * TodayContentState. It also lays a toast over the content when the update failed or the
 * not-yet-implemented flag is set. MealItemActionContent keeps the chosen meal time as local state
 * and passes it out only through onSave, while the other actions go straight to the caller's
 * lambdas.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet

import a_plugin.AppTheme
import a_plugin.ToastData
import a_plugin.ToastType
import a_plugin.appColors
import a_plugin.appTypography
import a_plugin.chipSpacing
import a_plugin.sectionPadding
import a_plugin.sheetSpacing
import a_plugin.sheetTopSpacing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ContentHuggingSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.Line
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ContextMenuItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItemTrailingAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealDeletionState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealTime
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents.FSBToast

import kotlin.collections.listOf

/**
 * Every lambda defaults to a no-op, so a caller passes only the ones it handles. selectedMealTime
 * only seeds the chip selection, and the content keeps its own copy after that.
 */
@Composable
fun MealItemActionSheet(
    modifier: Modifier = Modifier,
    viewState: TodayContentState,
    meal: UiMeal,
    selectedMealTime: MealTime,
    onToastDismissed: () -> Unit,
    onAddToShoppingCart: () -> Unit = { },
    onMoveToAnotherDay: () -> Unit = { },
    onRemove: () -> Unit = { },
    onSave: (MealTime) -> Unit = { },
    onDismiss: () -> Unit = { },
    onMealItemClick: () -> Unit = { },
) {
    // Remembered across recompositions, and null means no toast is shown. It is reassigned from
    // the view state in any recomposition where an error or the not-yet-implemented flag holds, so
    // onToastDismissed is how the caller resets those flags.
    var toastMessage by remember { mutableStateOf<ToastData?>(null) }
    // Closing the sheet clears any pending toast before the caller's onDismiss runs.
    ContentHuggingSheet(
        onDismiss = {
            toastMessage = null
            onDismiss()
        },
    ) {
        // The Box lets the toast sit on top of the content, anchored to the bottom centre, instead
        // of taking space in the column.
        Box(modifier = modifier) {
            // Only the update and deletion states are taken from the view state; the content never
            // sees the rest of TodayContentState.
            MealItemActionContent(
                modifier = Modifier,
                meal = meal,
                time = selectedMealTime,
                state = viewState.mealUpdateState,
                deletionState = viewState.mealDeletionState,
                onAddToShoppingCart = onAddToShoppingCart,
                onMoveToAnotherDay = onMoveToAnotherDay,
                onRemove = onRemove,
                onSave = onSave,
                onMealItemClick = onMealItemClick,
            )

            // Any failed meal update maps to the one generic error text; the error's details are
            // not shown.
            if (viewState.mealUpdateState is MealUpdateState.Error) {
                toastMessage = ToastData(
                    message = stringResource(R.string.tmde_mobile_mygoals_general_error_generic),
                    type = ToastType.ERROR,
                )
            }

            // Placeholder toast for features that are not available yet.
            if (viewState.isNotYetImplementedToastVisible) {
                // This check runs after the error check, so when both hold the info toast replaces
                // the error toast in the same recomposition.
                toastMessage = ToastData(
                    message = "Not yet implemented",
                    type = ToastType.INFO,
                )
            }

            // Dismissing the toast tells the caller first and then clears the local message.
            toastMessage?.let { message ->
                FSBToast(
                    toastData = message,
                    onDismiss = {
                        onToastDismissed()
                        toastMessage = null
                    },
                    modifier = Modifier
                        .testTag("toast_tag")
                        .align(Alignment.BottomCenter),
                )
            }
        }
    }
}

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MealItemActionContent(
    modifier: Modifier = Modifier,
    meal: UiMeal,
    time: MealTime,
    state: MealUpdateState? = null,
    deletionState: MealDeletionState? = null,
    onAddToShoppingCart: () -> Unit = { },
    onMoveToAnotherDay: () -> Unit = { },
    onRemove: () -> Unit = { },
    onSave: (MealTime) -> Unit = { },
    onMealItemClick: () -> Unit = { },
) {
    // OTHER yields an empty label, but OTHER is not in mealTimes below, so no chip ever shows it.
    @Composable
    fun labelFor(time: MealTime): String = when (time) {
        MealTime.BREAKFAST -> stringResource(R.string.tmde_mobile_mygoals_today_mealplan_breakfastsection_title)
        MealTime.LUNCH -> stringResource(R.string.tmde_mobile_mygoals_today_mealplan_lunchsection_title)
        MealTime.DINNER -> stringResource(R.string.tmde_mobile_mygoals_today_mealplan_dinnersection_title)
        MealTime.OTHER -> ""
    }

    // remember has no key, so the selection is captured once from time. A later change to time
    // does not reset the chips while this composable stays in composition.
    var selectedMealTime by remember { mutableStateOf(time) }
    // Chips appear in this order and wrap onto new lines when the row is too narrow.
    val mealTimes = listOf(MealTime.BREAKFAST, MealTime.LUNCH, MealTime.DINNER)

    Column(
        modifier = modifier
            .padding(horizontal = sheetSpacing())
            .padding(top = sheetTopSpacing()),
    ) {
        // The meal row always shows the Navigate trailing action, and a tap on it goes to
        // onMealItemClick.
        MealItem(
            url = meal.url,
            title = meal.title,
            isLogged = meal.isLogged,
            fit = meal.mealFit,
            onClicked = { onMealItemClick() },
            action = MealItemTrailingAction.Navigate,
            kcal = meal.calories,
        )

        Spacer(Modifier.height(sheetSpacing()))

        FlowRow(
            modifier = Modifier.padding(horizontal = sectionPadding()),
            horizontalArrangement = Arrangement.spacedBy(chipSpacing()),
            verticalArrangement = Arrangement.spacedBy(chipSpacing()),
        ) {
            mealTimes.forEach { mealTime ->
                val isSelected = selectedMealTime == mealTime
                // The selected chip uses turquoiseGreen and the others the secondary background;
                // all chips share the same text colour.
                val background = if (isSelected) {
                    appColors().turquoiseGreen
                } else {
                    appColors().background.secondary
                }
                val shape = RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.radius_r))

                // clickable comes before padding, so the padded area, which also has the
                // background, is part of the touch target.
                Box(
                    modifier = Modifier
                        .background(background, shape)
                        .clickable(onClick = {
                            // The selection is locked while an update is in progress.
                            if (state !is MealUpdateState.Loading) {
                                // Only the local selection changes here; nothing reaches the
                                // caller until save is pressed.
                                selectedMealTime = mealTime
                            }
                        })
                        .padding(
                            horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s),
                            vertical = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = labelFor(mealTime),
                        color = appColors().text.primary,
                        style = appTypography().label,
                    )
                }
            }
        }

        Spacer(Modifier.height(sheetTopSpacing()))

        Line()

        Spacer(Modifier.height(sheetSpacing()))

        // Shopping-cart and move actions are forwarded without any loading check.
        ContextMenuItem(
            icon = com.garrorio.evromex.R.drawable.icon_shopping_cart,
            text = stringResource(R.string.tmde_recipe_option_addtoshoppingcart),
            onClicked = onAddToShoppingCart,
        )

        ContextMenuItem(
            icon = com.garrorio.evromex.R.drawable.icon_add_my_week,
            text = stringResource(R.string.tmde_recipe_option_movetoanotherday),
            onClicked = onMoveToAnotherDay,
        )

        // A tap on remove is ignored while a deletion is loading, so repeated taps do not send
        // more removal requests. The item itself stays visible.
        ContextMenuItem(
            icon = com.garrorio.evromex.R.drawable.icon_remove,
            text = stringResource(R.string.tmde_recipe_option_remove),
            onClicked = {
                if (deletionState !is MealDeletionState.Loading) onRemove()
            },
            isDestructive = true,
        )

        Spacer(Modifier.height(sheetSpacing()))

        Line()

        Spacer(Modifier.height(sheetSpacing()))

        // Loading takes priority, and the button is Enabled only when the chosen chip differs from
        // the time passed in. For example, if a meal sits at LUNCH and the user taps DINNER, the
        // state is Enabled. Tapping LUNCH again makes it Disabled, and any Loading update shows
        // Loading whatever the selection.
        val buttonState = when {
            state is MealUpdateState.Loading -> Loading
            selectedMealTime != time -> Enabled
            else -> Disabled
        }

        // On click the current chip selection is passed to onSave; the sheet does not close itself
        // or change the meal here.
        FSBTextIconButton(
            modifier = Modifier
                .padding(vertical = sectionPadding())
                .fillMaxWidth(),
            text = stringResource(R.string.tmde_general_button_save),
            state = buttonState,
            onClick = { onSave(selectedMealTime) },
        )
    }
}
