/*
 * Describes a text field modifier: create builds a TextFieldNode from the six values, update
 * pushes new values into an existing node, and equals and hashCode cover all six values.
 */
package a_plugin

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.q

class TextFieldModifierElement(
    val textLayoutState: TextLayoutState,
    val textFieldState: SearchRepository,
    val textStyle: q,
    val singleLine: Boolean,
    val onTextLayout: ((LayoutDirectionHolder, () -> State) -> Unit)?,
    val keyboardOptions: KeyboardOptions,
) : NodeElement() {
    override fun create(): Modifier.a {
        return TextFieldNode(
            textLayoutState,
            textFieldState,
            textStyle,
            singleLine,
            onTextLayout,
            keyboardOptions,
        )
    }

    override fun update(node: Modifier.a) {
        val textFieldNode = node as TextFieldNode
        val previousState = textFieldNode.textLayoutState
        textFieldNode.textLayoutState = textLayoutState
        // The layout callback is set on the layout state, not on the node, so it follows whichever
        // state is current.
        textLayoutState.onTextLayout = onTextLayout
        textFieldNode.singleLine = singleLine
        // The fourth argument is the inverse of singleLine: when singleLine is true, this passes
        // true and then false.
        textLayoutState.updateNonMeasureInputs(textFieldState, textStyle, singleLine, !singleLine, keyboardOptions)
        // The new state is compared by equals with the node's previous one, so the layout cache is
        // pushed only when a different state arrives.
        if (previousState != textLayoutState) {
            textFieldNode.layoutNode.updateLayoutCache(textLayoutState.layoutCache)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldModifierElement) return false

        if (singleLine != other.singleLine) return false
        if (textLayoutState != other.textLayoutState) return false
        if (textFieldState != other.textFieldState) return false
        if (textStyle != other.textStyle) return false
        // The callback is compared by identity, so two separately created lambdas count as
        // different; hashCode stays consistent because identical objects share a hash.
        if (onTextLayout !== other.onTextLayout) return false
        if (keyboardOptions != other.keyboardOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = singleLine.hashCode()
        result = 31 * result + textLayoutState.hashCode()
        result = 31 * result + textFieldState.hashCode()
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + (onTextLayout?.hashCode() ?: 0)
        result = 31 * result + keyboardOptions.hashCode()
        return result
    }
}
