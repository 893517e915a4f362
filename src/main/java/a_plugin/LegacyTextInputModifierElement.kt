/*
 * Modifier element whose create and update hand a LegacyTextInputNode its adapter, text field
 * state and selection state. On update, an attached node is detached from its old adapter before
 * the new adapter is assigned. It is then registered as the new adapter's node, and the two states
 * are copied last. Equality and hashCode cover the same three values.
 */
package a_plugin

import androidx.compose.ui.Modifier

/**
 * Modifier element that attaches a [LegacyTextInputNode] to a [TextInputServiceAdapter],
 * moving the node over to the new adapter when the element is updated.
 */
internal class LegacyTextInputModifierElement(
    val serviceAdapter: TextInputServiceAdapter,
    val legacyTextFieldState: TextLayoutState,
    val textFieldSelectionManager: SelectionState
) : ModifierNodeHolder() {

    override fun create(): Modifier.Node =
        LegacyTextInputNode(serviceAdapter, legacyTextFieldState, textFieldSelectionManager)

    override fun update(node: Modifier.Node) {
        val inputNode = node as LegacyTextInputNode
        // Only an attached node is tied to an adapter, so its session is disposed and it is
        // unregistered from the old adapter before the swap.
        if (inputNode.isAttached) {
            (inputNode.serviceAdapter as TextInputSession).dispose()
            inputNode.serviceAdapter.unregisterNode(inputNode)
        }
        inputNode.serviceAdapter = serviceAdapter

        if (inputNode.isAttached) {
            val adapter = inputNode.serviceAdapter
            // The new adapter must not already hold a node; if it does, throwIllegalState is
            // called before any assignment.
            if (adapter.textInputModifierNode != null) {
                CheckHelper.throwIllegalState("Expected textInputModifierNode to be null")
            }
            adapter.textInputModifierNode = inputNode
        }
        inputNode.legacyTextFieldState = legacyTextFieldState
        inputNode.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyTextInputModifierElement) return false

        if (serviceAdapter != other.serviceAdapter) return false
        if (legacyTextFieldState != other.legacyTextFieldState) return false
        if (textFieldSelectionManager != other.textFieldSelectionManager) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
                "serviceAdapter=$serviceAdapter, " +
                "legacyTextFieldState=$legacyTextFieldState, " +
                "textFieldSelectionManager=$textFieldSelectionManager" +
                ")"
    }
}
