/*
 * Modifier element that moves a text field's semantics inputs onto a SemanticTextField node.
 * create builds the node from all ten properties, and update copies them onto an existing node.
 * Before copying, update saves the node's previous enabled, editable, password, IME-options and
 * manager values. It then uses them to decide whether the layout node's semantics must be
 * invalidated and whether the new manager needs a dismiss callback. equals and hashCode cover the
 * same ten properties.
 */
package a_plugin

import androidx.compose.ui.focus.FocusRequester

class CoreTextFieldSemanticsModifier(
    val transformedText: TransformedText,
    val value: TextFieldValue,
    val state: LegacyTextFieldState,
    val readOnly: Boolean,
    val enabled: Boolean,
    val isPassword: Boolean,
    val offsetMapping: IntConverter,
    val manager: TextFieldSelectionManager,
    val imeOptions: ImeOptions,
    val focusRequester: FocusRequester,
) : ModifierNodeElement<SemanticTextField>() {
    override fun create() =
        SemanticTextField(
            transformedText = transformedText,
            value = value,
            state = state,
            readOnly = readOnly,
            enabled = enabled,
            isPassword = isPassword,
            offsetMapping = offsetMapping,
            manager = manager,
            imeOptions = imeOptions,
            focusRequester = focusRequester,
        )

    override fun update(node: SemanticTextField) {
        val oldEnabled = node.enabled
        // Editable means enabled and not read-only; it is taken from the node before the
        // assignments below overwrite it.
        val oldEditable = oldEnabled && !node.readOnly
        val oldSingleLine = node.isPassword
        val oldImeOptions = node.imeOptions
        val oldManager = node.manager
        val newEditable = enabled && !readOnly
        // isPassword is compared against the node's value and written back
        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.readOnly = readOnly
        node.enabled = enabled
        node.isPassword = isPassword
        node.offsetMapping = offsetMapping
        node.manager = manager
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester
        // Invalidates when enabled, editability, IME options or the password flag changed, and
        // also whenever the new selection is not collapsed, even if nothing else changed. Example:
        // enabled stays true while readOnly goes from false to true, so editable flips from true
        // to false and semantics are invalidated.
        if (enabled != oldEnabled || newEditable != oldEditable || imeOptions != oldImeOptions ||
            isPassword != oldSingleLine || !TextRangeUtils.isCollapsed(value.selection)
        ) {
            RenderUtils.requireLayoutNode(node).invalidateSemantics()
        }

        // If manager has changed
        if (manager != oldManager) {
            // The callback captures this node, so a dismiss through the new manager stops editing
            // on it; an equal manager keeps whatever callback it already had.
            manager.onDismiss = { node.stopEdit() }
        }
    }

    /**
     * Checks the ten properties one by one with equals and returns false at the first one that
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreTextFieldSemanticsModifier) return false

        if (transformedText != other.transformedText) return false
        if (value != other.value) return false
        if (state != other.state) return false
        if (readOnly != other.readOnly) return false
        if (enabled != other.enabled) return false
        if (isPassword != other.isPassword) return false
        if (offsetMapping != other.offsetMapping) return false
        if (manager != other.manager) return false
        if (imeOptions != other.imeOptions) return false
        if (focusRequester != other.focusRequester) return false

        return true
    }

    /**
     * Combines the same ten properties in the same order with the 31 multiplier, so elements that
     * are equal by equals also hash equally.
     */
    override fun hashCode(): Int {
        var result = transformedText.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + readOnly.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + isPassword.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        result = 31 * result + manager.hashCode()
        result = 31 * result + imeOptions.hashCode()
        result = 31 * result + focusRequester.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(" +
            "transformedText=$transformedText, " +
            "value=$value, " +
            "state=$state, " +
            "readOnly=$readOnly, " +
            "enabled=$enabled, " +
            "isPassword=$isPassword, " +
            "offsetMapping=$offsetMapping, " +
            "manager=$manager, " +
            "imeOptions=$imeOptions, " +
            "focusRequester=$focusRequester" +
            ")"
    }
}
