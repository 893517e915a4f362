/*
 * Function object that dispatches its input by kind. Kind 0 takes a TextSelection2, stores it in
 * selectionState and copies its text into valueState. It calls the callback only when that text
 * differs from the previous value. Kinds 1, 2 and any other value pass a String, the callback and
 * both states to the recipe-selected, recipe-text-submitted and flex-option handlers.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.handleFlexOptionSuccess
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokeRecipeSelected
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokeRecipeTextSubmitted

/** Text input callback; [kind] selects which handler receives the input. */
class TextInputLambda(private val callback: (Any?) -> Any?, private val selectionState: LiveStateFlow, private val valueState: LiveStateFlow, private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                val selection = p1 as TextSelection2
                selectionState.value = selection
                // The comparison happens before valueState is overwritten. For example, an old
                // value "ab" and new text "ab" skip the callback.
                val areEqual = (valueState.value as String) == selection.annotatedString.text
                valueState.value = selection.annotatedString.text
                if (!areEqual) {
                    callback(selection.annotatedString.text)
                }
                Unit
            }
            1 -> invokeRecipeSelected(callback, selectionState, valueState, p1 as String)
            2 -> invokeRecipeTextSubmitted(callback, selectionState, valueState, p1 as String)
            else -> handleFlexOptionSuccess(callback, selectionState, valueState, p1 as String)
        }
    }
}
