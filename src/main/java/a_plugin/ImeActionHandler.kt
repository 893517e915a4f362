/*
 * Maps an IME action code to the matching KeyboardActions callback, falling back to moving focus
 * for NEXT and PREVIOUS and to onImeAction for DONE. Both lateinit fields must be set before
 * performImeAction runs.
 */
package a_plugin

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusOwnerImpl

class ImeActionHandler(private val onImeAction: OnImeActionCallback?) : ImeActionListener {
    lateinit var keyboardActions: KeyboardActions
    lateinit var focusManager: FocusInvalidator

    fun performImeAction(i: Int): Boolean {
        val performKeyboardAction: ((ImeActionHandler) -> Unit)? = when (i) {
            ImeActionCodes.DONE -> keyboardActions.onDone
            ImeActionCodes.GO -> keyboardActions.onGo
            ImeActionCodes.SEARCH -> keyboardActions.onSearch
            ImeActionCodes.SEND -> keyboardActions.onSend
            ImeActionCodes.NEXT -> keyboardActions.onNext
            ImeActionCodes.PREVIOUS -> keyboardActions.onPrevious
            // DEFAULT and 0 select no callback; any other unlisted code throws
            // IllegalStateException.
            ImeActionCodes.DEFAULT, 0 -> null
            else -> error("invalid ImeAction")
        }
        // A registered callback takes priority, so NEXT with onNext set moves no focus; false
        // means nothing handled it, e.g. DEFAULT, or DONE without onDone or onImeAction.
        return when {
            performKeyboardAction != null -> {
                performKeyboardAction(this); true
            }
            i == ImeActionCodes.NEXT -> {
                (focusManager as FocusOwnerImpl).moveFocus(FocusDirections.NEXT, true)
                true
            }
            i == ImeActionCodes.PREVIOUS -> {
                (focusManager as FocusOwnerImpl).moveFocus(FocusDirections.PREVIOUS, true)
                true
            }
            i == ImeActionCodes.DONE && onImeAction != null -> {
                (onImeAction as OnImeActionCallbackImpl).perform()
                true
            }
            else -> false
        }
    }
}
