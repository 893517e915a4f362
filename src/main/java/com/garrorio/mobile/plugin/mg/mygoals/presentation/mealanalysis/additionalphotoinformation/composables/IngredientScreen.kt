package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import a_plugin.AlignmentConstants
import a_plugin.ArrangementConstants
import a_plugin.BackPressHandler
import a_plugin.BackgroundModifiers
import a_plugin.BackgroundShapes
import a_plugin.BottomActionBarScope
import a_plugin.BundleWriter
import a_plugin.CapitalizationType
import a_plugin.CornerShapes
import a_plugin.DpHelper
import a_plugin.Exceptions
import a_plugin.FocusInvalidator
import a_plugin.FsbTextField
import a_plugin.ImeActionType
import a_plugin.InsetModifiers
import a_plugin.ModifierCompanion
import a_plugin.OverscrollShape
import a_plugin.PaddingModifiers
import a_plugin.PluginHelpers
import a_plugin.SizeModifiers
import a_plugin.TextElements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.k1
import androidx.compose.runtime.Composable
import androidx.compose.runtime.a
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.n

import com.garrorio.evromex.R as EvromexR
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton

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
    // Back press only dismisses; it never calls onIngredientChanged, so typed text is dropped.
    BackPressHandler.handle({ dismissSheet() }, false)
    val focusInvalidator = n.i.current;
    // The field starts from the passed name, with null becoming an empty string. Because remember
    // has no key, a different ingredientName on a later recomposition does not reset what the user
    // has typed.
    val ingredientState = remember { a.h(ingredientName.orEmpty()) }
    val keyboardController = n.p.current;

    Box(
        modifier = BackgroundModifiers.background(
            SizeModifiers.fillMaxSize,
            Exceptions.theme().colors.background,
            BackgroundShapes.plain
        ),
        contentAlignment = AlignmentConstants.screenBox
    ) {
        MyGoalsAppContainer { contentModifier, _ ->

            /**
             * Top bar whose title depends on whether we are adding or editing an ingredient
             */
            @Composable
            fun ingredientTopBar() {
                // Any non-null name counts as editing, including an empty string. Only null
                // selects the add title.
                TopBar(
                    { dismissSheet() },
                    null,
                    PluginHelpers.getStringRes(
                        if (ingredientName != null) R.string.tmde_mobile_mygoals_mealanalysis_title_edit
                        else R.string.tmde_mobile_mygoals_mealanalysis_title_addmore
                    )
                )
            }

            // The button label uses the same null check as the title, so Save and Add stay paired
            // with the edit and add titles.
            @Composable
            fun BottomActionBarScope.bottomActionBarContent(buttonModifier: Modifier) {
                FSBTextIconButton(
                    onClick = {
                        if (ingredientState.value.isNotBlank() && ingredientState.value.length > 0) {
                            // Only non-blank text is reported, so whitespace-only input is treated
                            // as no change. The sheet is dismissed in every case, so confirming an
                            // empty field behaves like closing it.
                            onIngredientChanged(ingredientState.value)
                        }
                        dismissSheet()
                    },
                    modifier = buttonModifier,
                    text = PluginHelpers.getStringRes(
                        if (ingredientName != null) R.string.tmde_general_button_save
                        else R.string.tmde_mobile_mygoals_mealanalysis_button_add
                    ),
                    buttonEnabled = Enabled.Instance,
                    shape = CornerShapes.rounded(DpHelper.dimenDp(EvromexR.dimen.spacing_1_5s)),
                )
            }

            @Composable
            fun ingredientBottomBar(
            ) {
                BottomActionBar {
                    bottomActionBarContent(it)
                }
            }

            @Composable
            fun ingredientFormContent(paddingValues: OverscrollShape) {
                // Top padding adds the scaffold's top inset to the spacing so the field is not
                // drawn under the top bar. The other sides use the plain spacing.
                Column(
                    modifier = PaddingModifiers.padding(
                        ModifierCompanion.instance,
                        top = DpHelper.dimenDp(EvromexR.dimen.spacing_2s) + paddingValues.calculateTopPadding(),
                        start = DpHelper.dimenDp(EvromexR.dimen.spacing_2s),
                        end = DpHelper.dimenDp(EvromexR.dimen.spacing_2s),
                        bottom = DpHelper.dimenDp(EvromexR.dimen.spacing_2s)
                    ).then(SizeModifiers.fillMaxSize),
                    verticalArrangement = ArrangementConstants.columnVertical,
                    horizontalAlignment = AlignmentConstants.columnHorizontal
                ) {
                    // The Done key only clears focus and hides the keyboard. The value is reported
                    // only through the bottom button, so pressing Done alone confirms nothing.
                    FsbTextField(
                        value = ingredientState.value,
                        onValueChange = { ingredientState.value = it },
                        label = PluginHelpers.getStringRes(R.string.tmde_mobile_mygoals_mealanalysis_label_ingredient),
                        placeholder = PluginHelpers.getStringRes(R.string.tmde_mobile_mygoals_mealanalysis_label_ingredient),
                        keyboardOptions = KeyboardOptions(
                            capitalization = CapitalizationType.Selected,
                            autoCorrectEnabled = true,
                            imeAction = ImeActionType.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                FocusInvalidator.invalidate(focusInvalidator)
                                keyboardController?.hide()
                            }
                        ),
                        modifier = PaddingModifiers.padding(
                            SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f),
                            bottom = DpHelper.dimenDp(EvromexR.dimen.spacing_2s)
                        ),
                        maxLength = maxLength,
                    )
                    Row(
                        modifier = SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f),
                        horizontalArrangement = ArrangementConstants.rowHorizontal,
                        verticalAlignment = AlignmentConstants.rowVertical
                    ) {
                        // Shows the current character count against the limit, e.g. 12 characters
                        // with maxLength 40 reads "12 / 40". String.length counts UTF-16 units, so
                        // some emoji count as two.
                        TextElements.label(
                            text = "${ingredientState.value.length} / ${maxLength}",
                            color = BundleWriter.palette().secondaryText,
                            style = Exceptions.theme().typography.small
                        )
                    }
                }
            }

            // The content lambda receives padding that accounts for the top and bottom bars, and
            // the form applies it.
            k1.a(
                modifier = InsetModifiers.insetsPadding(
                    BackgroundModifiers.background(
                        contentModifier,
                        Exceptions.theme().colors.background,
                        BackgroundShapes.plain
                    )
                ),
                topBar = { ingredientTopBar() },
                bottomBar = { ingredientBottomBar() },
                containerColor = Exceptions.theme().colors.background,
                content = { paddingValues ->
                    // Apply PaddingValues
                    ingredientFormContent(paddingValues)
                }
            )
        }
    }
}
