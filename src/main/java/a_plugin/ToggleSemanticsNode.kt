/*
 * Press-handling node for toggles. It passes its click settings to TouchPressNode with a null
 * fifth argument. On each semantics pass it writes the current toggleState, an autofill toggle
 * value and a callback onto the receiver.
 */
package a_plugin

import android.view.autofill.AutofillValue

import kotlin.jvm.functions.Function0

class ToggleSemanticsNode(
    var toggleState: ToggleableState,
    interactionSource: MutableInteractionSource,
    indicationSource: InteractionSource?,
    enabled: Boolean,
    checked: Boolean,
    role: Role,
    onClick: Function0<Unit>
) :
    TouchPressNode(
        interactionSource,
        indicationSource,
        enabled,
        checked,
        null,
        role,
        onClick
    ) {

    /**
     * toggleState is a var, so each semantics pass uses whatever value it holds at that moment.
     */
    override fun applySemantics(receiver: SemanticsNode) {
        androidx.compose.ui.semantics.b.r(receiver, toggleState);
        androidx.compose.ui.semantics.b.g(receiver, CombineFunction.R);
        // Only On maps to true, so Off and Indeterminate both produce a false autofill toggle.
        val isToggled = toggleState == ToggleableState.On
        val toggle = AutofillValue.forToggle(isToggled)
        androidx.compose.ui.semantics.b.j(receiver, SemanticsValue(toggle))
        androidx.compose.ui.semantics.b.d(receiver, SemanticsCallback(2, receiver))
    }
}
