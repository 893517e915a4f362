/*
 * Picks one of 29 fixed single-argument behaviours from the constructor index n, so one callback
 * class can serve many call sites. Each call to invoke casts the argument to the type its branch
 * expects. It then either returns Unit at once or passes the value to a top-level function and
 * returns that function's result. Because n is a val set at construction, an instance takes the
 * same branch on every call, and any n outside 0 to 28 falls into the last branch.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.development.settings.ui.onToggleChanged
import com.garrorio.mobile.plugin.mg.development.settings.ui.onEnvironmentSelected
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.noOpLongCallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreRecipesFirstInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreRecipesSecondInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreSingleRecipeFirstInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreSingleRecipeSecondInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreSkeletonFirstInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreSkeletonSecondInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreWeightSheetInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.previewMealSelected
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mealSelectedNoOp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance.lazyColumnContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.ignoreText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.ignoreUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.noOpItText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.noOpText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.noOpUnusedString
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.noOpUnusedText
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.noOpEnvironmentSelection
import com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components.onEnvironmentChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.emptyDateAction8 as emptyDateInputAction8

// Shared callback whose behaviour is chosen by [n].
class IndexedFunctionDispatcher(val n: Int) : Function1<Any?, Any?> {

    /**
     * The cast runs before any function is called, so an argument of the wrong type throws
     * ClassCastException and the callee is never reached.
     */
    override fun invoke(input: Any?): Any? {
        return when (n) {
            // Branches 0 to 6 alternate between TopicSnapshot and ibc casts and do nothing else,
            // so they only check the argument's type before returning Unit. Their target types are
            // non-nullable, so a null input also throws here.
            0 -> {
                input as TopicSnapshot
                Unit
            }
            1 -> {
                input as ibc
                Unit
            }
            2 -> {
                input as TopicSnapshot
                Unit
            }
            3 -> {
                input as ibc
                Unit
            }
            4 -> {
                input as TopicSnapshot
                Unit
            }
            5 -> {
                input as ibc
                Unit
            }
            6 -> {
                input as TopicSnapshot
                Unit
            }
            7 -> {
                // A nullable cast like this one lets a null argument reach the callee, while a
                // value of another type still throws.
                onEnvironmentSelected(input as ServerConfig?)
            }
            8 -> {
                // Branches 8, 18, 19 and 20 cast to non-null Boolean, Long or Int, so a null input
                // throws. For example, n = 8 with true calls onToggleChanged(true), but n = 8 with
                // null fails at the cast.
                onToggleChanged(input as Boolean)
            }
            9 -> {
                ignoreRecipesFirstInput(input as String?)
            }

            10 -> {
                ignoreRecipesSecondInput(input as String?)
            }

            11 -> {
                ignoreSingleRecipeFirstInput(input as String?)
            }

            12 -> {
                ignoreSingleRecipeSecondInput(input as String?)
            }

            13 -> {
                ignoreSkeletonFirstInput(input as String?)
            }

            14 -> {
                ignoreSkeletonSecondInput(input as String?)
            }

            15 -> {
                ignoreWeightSheetInput(input as String?)
            }

            16 -> {
                previewMealSelected(input as UiMeal?)
            }

            17 -> {
                mealSelectedNoOp(input as UiMeal?)
            }

            18 -> {
                emptyDateInputAction8(input as Long)
            }

            19 -> {
                noOpLongCallback(input as Long)
            }

            20 -> {
                // Like branches 0 to 6, this branch only checks that the argument is an Int and
                // returns Unit.
                input as Int
                Unit
            }

            21 -> {
                noOpItText(input as String?)
            }

            22 -> {
                noOpText(input as String?)
            }

            23 -> {
                noOpUnusedString(input as String?)
            }

            24 -> {
                noOpUnusedText(input as String?)
            }

            25 -> {
                noOpEnvironmentSelection(input as ServerConfig?)
            }

            26 -> {
                onEnvironmentChanged(input as ServerConfig?)
            }
            27 -> {
                ignoreText(input as String?)
            }
            28 -> {
                ignoreUiModel(input as FlexOptionUiModel?)
            }
            else -> {
                // Every n outside 0 to 28, negatives included, lands here. For example, n = 29 and
                // n = -1 both cast the input to a nullable ri6 and pass it to lazyColumnContent.
                lazyColumnContent(input as ri6?)
            }
        }
    }
}
