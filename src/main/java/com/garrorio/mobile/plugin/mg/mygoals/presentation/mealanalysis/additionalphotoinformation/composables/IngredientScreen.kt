/*
 * Shows a full-screen form for adding or editing one ingredient name, with a live character
 * counter and a confirm button at the bottom. A single remembered text state, seeded from
 * ingredientName, is written by the text field, read by the counter and read again when the button
 * is pressed. Pressing the button reports non-blank text through onIngredientChanged and then
 * always calls dismissSheet. Whether ingredientName is null picks the add or edit wording for both
 * the title and the button, and a back press dismisses without reporting anything.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import a_plugin.AppTheme
import a_plugin.BackPressHandler

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

import com.garrorio.evromex.R as EvromexR
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FsbTextField

/**
 * Screen for adding or editing an ingredient.
 *
 * @param ingredientName Name of the ingredient to edit
 * @param maxLength Maximum length allowed for the ingredient
 * @param dismissSheet Callback to dismiss the screen
 * @param onIngredientChanged Callback with the entered ingredient when it is confirmed
 */
@Composable
fun IngredientScreen(
    ingredientName: String? = null,
    maxLength: Int,
    dismissSheet: () -> Unit,
    onIngredientChanged: (String) -> Unit
) {
    // A back press only calls dismissSheet, so any text typed so far is discarded rather than
    // passed to onIngredientChanged.
    BackPressHandler.handle({ dismissSheet() }, false)
    val focusManager = LocalFocusManager.current
    // The state is seeded once from ingredientName, with null becoming an empty string, and
    // remember keeps the typed text across recompositions; because remember has no key, a later
    // change to ingredientName does not reset what the user typed.
    val ingredientState = remember { mutableStateOf(ingredientName.orEmpty()) }
    // The keyboard controller can be null, which is why the Done action hides the keyboard with a
    // safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the content modifier from the container is used, applied to the Scaffold below; the
        // second lambda parameter is ignored.
        MyGoalsAppContainer { contentModifier, _ ->

            /**
             * Top bar whose title depends on whether we are adding or editing an ingredient
             */
            @Composable
            fun ingredientTopBar() {
                // A non-null ingredientName selects the edit title and null selects the add-more
                // title, matching the choice made for the button label.
                TopBar(
                    { dismissSheet() },
                    null,
                    stringResource(
                        if (ingredientName != null) R.string.tmde_mobile_mygoals_mealanalysis_title_edit
                        else R.string.tmde_mobile_mygoals_mealanalysis_title_addmore
                    )
                )
            }

            @Composable
            fun ColumnScope.bottomActionBarContent(buttonModifier: Modifier) {
                // The click reads the current text state at the moment of the press, not the value
                // captured when the button was composed.
                FSBTextIconButton(
                    onClick = {
                        if (ingredientState.value.isNotBlank() && ingredientState.value.length > 0) {
                            // The text is reported exactly as typed, without trimming;
                            // whitespace-only input such as three spaces fails isNotBlank and the
                            // sheet is dismissed without any callback.
                            onIngredientChanged(ingredientState.value)
                        }
                        dismissSheet()
                    },
                    modifier = buttonModifier,
                    text = stringResource(
                        if (ingredientName != null) R.string.tmde_general_button_save
                        else R.string.tmde_mobile_mygoals_mealanalysis_button_add
                    ),
                    state = Enabled,
                    shape = RoundedCornerShape(dimensionResource(EvromexR.dimen.spacing_1_5s)),
                )
            }

            @Composable
            fun ingredientBottomBar(
            ) {
                // BottomActionBar supplies the modifier passed as it, which the button uses for
                // its layout inside the bar's column scope.
                BottomActionBar {
                    bottomActionBarContent(it)
                }
            }

            @Composable
            fun ingredientFormContent(paddingValues: PaddingValues) {
                // The Scaffold's top padding is added to the base spacing so the form starts below
                // the top bar; for example, a 16 dp spacing with a 64 dp top bar gives 80 dp. Only
                // the top value of paddingValues is used here.
                Column(
                    modifier = Modifier.padding(
                        top = dimensionResource(EvromexR.dimen.spacing_2s) + paddingValues.calculateTopPadding(),
                        start = dimensionResource(EvromexR.dimen.spacing_2s),
                        end = dimensionResource(EvromexR.dimen.spacing_2s),
                        bottom = dimensionResource(EvromexR.dimen.spacing_2s)
                    ).fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each keystroke replaces the whole state value, which recomposes both this
                    // field and the counter below; the maxLength limit is handed to FsbTextField.
                    FsbTextField(
                        value = ingredientState.value,
                        onValueChange = { ingredientState.value = it },
                        label = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_label_ingredient),
                        placeholder = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_label_ingredient),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrectEnabled = true,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                            }
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(EvromexR.dimen.spacing_2s)),
                        maxLength = maxLength,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The counter shows the current length against the limit, for example 12
                        // characters with a maxLength of 40 reads "12 / 40".
                        Text(
                            text = "${ingredientState.value.length} / ${maxLength}",
                            color = AppTheme.colors.text.secondary,
                            style = AppTheme.typography.bodySmall
                        )
                    }
                }
            }

            // navigationBarsPadding keeps the bottom bar above the system navigation bar, and the
            // background colour matches the outer Box so no different colour shows behind the
            // insets.
            Scaffold(
                modifier = contentModifier
                    .background(AppTheme.colors.background.primary)
                    .navigationBarsPadding(),
                topBar = { ingredientTopBar() },
                bottomBar = { ingredientBottomBar() },
                containerColor = AppTheme.colors.background.primary,
                content = { paddingValues ->
                    // Apply PaddingValues
                    ingredientFormContent(paddingValues)
                }
            )
        }
    }
}
