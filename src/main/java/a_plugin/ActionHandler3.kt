/*
 * Adapts one stored single-argument function into a two-argument callback whose behaviour is
 * picked by kind. Each branch casts both arguments to the types it expects, so other types fail
 * with ClassCastException. Kinds 1 and 2 wrap two strings into a recipe UI state before handing it
 * on. Kind 0 passes everything to datePickerDismissContent, and the rest forward the first
 * argument.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.garrorio.mobile.core.interfaces.navigation2.PluginTransition
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.datePickerDismissContent
import java.io.File

class ActionHandler3(
    val function: Function1<Any, Any?>,
    val kind: Int
) : Function2<Any, Any, Any?> {

    override fun invoke(value: Any, value2: Any): Any? {
        // Any kind outside 0 to 5 takes the same path as kind 5.
        return when (kind) {
            0 -> {
                datePickerDismissContent(
                    function,
                    value as Composer,
                    value2 as Int
                )
            }

            1 -> {
                // The two strings become the first two fields and the others get fixed defaults,
                // so the state names a GARRORIO recipe with no meal time.
                function.invoke(
                    DailyPlanRecipeUIState(
                        value as String,
                        value2 as String,
                        null,
                        "",
                        RecipeType.GARRORIO,
                        MealTime2.NONE,
                        null
                    )
                )
                Unit
            }

            2 -> {
                function.invoke(
                    DailyPlanRecipeUIState(
                        value as String,
                        value2 as String,
                        null,
                        "",
                        RecipeType.GARRORIO,
                        MealTime2.NONE,
                        null
                    )
                )
                Unit
            }

            3 -> {
                val scope = value as androidx.compose.animation.c
                value2 as Int
                PluginTransition.Companion
                function.invoke(scope)
            }

            4 -> {
                val uri = value as File
                function.invoke(uri)
                Unit
            }

            5 -> {
                value2 as Unit
                function.invoke(value)
                Unit
            }

            else -> {
                value2 as Unit
                function.invoke(value)
                Unit
            }
        }
    }
}
