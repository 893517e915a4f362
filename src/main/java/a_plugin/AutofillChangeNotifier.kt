/*
 * Reads each of four semantics keys from the previous and current SemanticsConfiguration of a node
 * and passes every difference to each AutofillSession held in nodes. For editable text, toggleable
 * state and text value, a key that appears calls notifyFocusChanged with true, a key that
 * disappears calls it with false, and a changed value calls notifyValueChanged on the platform
 * manager. Text and toggle value updates are sent only for a matching Role, while text values are
 * sent for any role. Focused changes go to the session's focusTracker instead of the autofill
 * manager.
 */
package a_plugin

import android.view.autofill.AutofillValue

/** Reports semantics changes of a layout node to the registered autofill sessions. */
class AutofillSnapshot(
    private val rootNode: androidx.compose.ui.node.f,
    private val modifierNode: ModifierNode,
    private val callbacks: AutofillCallbacks
) {
    /**
     * Holds the sessions that notifyChanges walks; every element is cast to AutofillSession there,
     * so storing anything else fails at that cast.
     */
    private val nodes = MutableItemList(2)

    /**
     * Each call builds a new SemanticsConfiguration, so no two returned snapshot nodes share one.
     */
    fun createSession(): SemanticsSnapshotNode {
        val config = SemanticsConfiguration()
        return SemanticsSnapshotNode(modifierNode, false, rootNode, config)
    }

    /**
     * A null prevSemanticsConfiguration makes every previous value null, so each key present on
     * newNode is reported as newly appeared.
     */
    fun notifyChanges(
        newNode: androidx.compose.ui.node.f,
        prevSemanticsConfiguration: SemanticsConfiguration?,
    ) {
        val list: ItemList = nodes
        val content = list.content
        val size = list.size
        for (i in 0 until size) {
            val session = content[i] as AutofillSession
            val focusTracker = session.focusTracker
            val view = session.view
            val autofillManager = session.autofillManager
            // The current configuration and the id are read from newNode inside the loop, once for
            // each session.
            val currSemanticsConfiguration: SemanticsConfiguration? = newNode.y()
            val id = newNode.v

            val prevText: String? =
                prevSemanticsConfiguration?.let {
                    (androidx.compose.ui.semantics.a.a(it, SemanticsProperties.EditableText) as androidx.compose.ui.text.b?)?.v
                }
            val currText: String? =
                currSemanticsConfiguration?.let {
                    (androidx.compose.ui.semantics.a.a(it, SemanticsProperties.EditableText) as androidx.compose.ui.text.b?)?.v
                }

            if (prevText !== currText) {
                // A null previous text with a non-null current text reports true; the reverse
                // reports false.
                if (prevText == null) {
                    (autofillManager as AutofillManagerImpl).notifyFocusChanged(view, id, true)
                } else if (currText == null) {
                    (autofillManager as AutofillManagerImpl).notifyFocusChanged(view, id, false)
                } else if (
                    currSemanticsConfiguration?.let {
                        // A value update for text is sent only when the current Role equals
                        // AutofillRoles.TextField; for other roles, a change between two non-null
                        // texts sends nothing.
                        androidx.compose.ui.semantics.a.a(it, SemanticsProperties.Role) as Role?
                    } == AutofillRoles.TextField
                ) {
                    val virtualValue = AutofillValue.forText(currText)
                    (autofillManager as AutofillManagerImpl).platformManager.notifyValueChanged(view, id, virtualValue)
                }
            }

            val prevState: ToggleableState? =
                prevSemanticsConfiguration?.let {
                    androidx.compose.ui.semantics.a.a(it, SemanticsProperties.ToggleableState) as ToggleableState?
                }
            val currState: ToggleableState? =
                currSemanticsConfiguration?.let {
                    androidx.compose.ui.semantics.a.a(it, SemanticsProperties.ToggleableState) as ToggleableState?
                }

            if (prevState != currState) {
                if (prevState == null) {
                    (autofillManager as AutofillManagerImpl).notifyFocusChanged(view, id, true)
                } else if (currState == null) {
                    (autofillManager as AutofillManagerImpl).notifyFocusChanged(view, id, false)
                } else if (
                    currSemanticsConfiguration?.let {
                        androidx.compose.ui.semantics.a.a(it, SemanticsProperties.Role) as Role?
                    } == AutofillRoles.Checkbox
                ) {
                    // Ordinal 0 gives true, 1 gives false, and any higher ordinal gives null,
                    // which the check below skips without a notification.
                    val toggleValue: Boolean? =
                        when (currState.ordinal) {
                            0 -> true
                            1 -> false
                            else -> null
                        }

                    if (toggleValue != null) {
                        val virtualValue = AutofillValue.forToggle(toggleValue)
                        (autofillManager as AutofillManagerImpl).platformManager.notifyValueChanged(view, id, virtualValue)
                    }
                }
            }

            val prevTextValue: AutofillValueWrapper? =
                prevSemanticsConfiguration?.let {
                    androidx.compose.ui.semantics.a.a(it, SemanticsProperties.TextValue) as AutofillValueWrapper?
                }
            val currTextValue: AutofillValueWrapper? =
                currSemanticsConfiguration?.let {
                    androidx.compose.ui.semantics.a.a(it, SemanticsProperties.TextValue) as AutofillValueWrapper?
                }

            if (prevTextValue != currTextValue) {
                if (prevTextValue == null) {
                    (autofillManager as AutofillManagerImpl).notifyFocusChanged(view, id, true)
                } else if (currTextValue == null) {
                    (autofillManager as AutofillManagerImpl).notifyFocusChanged(view, id, false)
                } else {
                    // There is no role check here, so any change between two non-null wrappers
                    // forwards the wrapped AutofillValue unchanged.
                    val virtualValue = currTextValue.value
                    (autofillManager as AutofillManagerImpl).platformManager.notifyValueChanged(view, id, virtualValue)
                }
            }

            // Focus is judged by the stored value of the Focused key; a missing key counts as unfocused.
            val prevFocused: Boolean =
                prevSemanticsConfiguration?.let {
                    androidx.compose.ui.semantics.a.a(it, SemanticsProperties.Focused) as Boolean?
                } == true
            val currFocused: Boolean =
                currSemanticsConfiguration?.let {
                    androidx.compose.ui.semantics.a.a(it, SemanticsProperties.Focused) as Boolean?
                } == true

            // Example: Focused missing before and true now gives false then true, so onFocused(id)
            // is called.
            if (prevFocused != currFocused) {
                if (currFocused) focusTracker.onFocused(id)
                else focusTracker.onUnfocused(id)
            }
        }
    }
}
