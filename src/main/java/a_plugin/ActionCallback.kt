/*
 * Runs one of several callbacks against a TextLayoutState, chosen by switchIndex. Index 0 stores a
 * new size on the current layout, 1 records focus, and 2 takes a new text field value. Index 3 and
 * every other index run an IME action. Each branch casts its input without a check, so a value of
 * the wrong type throws ClassCastException.
 */
package a_plugin

class ActionCallback(val owner: TextLayoutState, val switchIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (switchIndex) {
            0 -> {
                val size = input as Size
                val layout = owner.currentLayout()
                // When there is no current layout, the size is dropped.
                if (layout != null) { layout.size = size }
                Unit
            }

            1 -> {
                val hasFocus = input as Boolean
                owner.focused.value = hasFocus
                Unit
            }

            2 -> {
                val cursorHandle = owner.showCursorHandle
                val problemError = (input as TextFieldState)
                val newText = problemError.annotatedText.v
                // If there is no untransformed text yet, the comparison below counts the text as
                // changed unless the new text is also null.
                val oldText: androidx.compose.ui.text.b? = owner.untransformedText

                // the text itself changed: hide the handles
                if (newText != oldText?.v) {
                    val temp = FocusRequest.None
                    owner.handleState.value = temp
                    // Only one kind of handle is hidden: the cursor handle if it is showing,
                    // otherwise the selection handles.
                    if (cursorHandle.value as Boolean) {
                        cursorHandle.value = false
                    }
                    else { owner.showSelectionHandles.value = false }
                }

                // Both previews are cleared on every value change, even when only the selection
                // moved.
                val zero = TextSelectionRange.Zero
                owner.updateSelectionPreview(zero)
                owner.updateDeletionPreview(zero)
                owner.valueChangeCallback.invoke(problemError)
                val scope = owner.recomposeScope as RecomposeScope
                val scopeOwner = scope.scopeOwner
                // The scope is invalidated only when it has an owner, so a detached scope is
                // skipped.
                scopeOwner?.invalidate(scope, null)
                Unit
            }

            3 -> {
                val action = input as ImeAction
                owner.actionRunner.runAction(action.value)
                Unit
            }

            else -> {
                // Unlike index 3, this branch returns whatever runAction returns instead of Unit.
                owner.actionRunner.runAction((input as ImeAction).value)
            }
        }
    }
}
