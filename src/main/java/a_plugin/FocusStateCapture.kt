package a_plugin

import androidx.compose.ui.focus.e
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Stores the latest focus value in the shared reference and always reports it as handled
class FocusStateCapture(
    private val focusStateRef: Ref.ObjectRef<e>
) : Lambda<Boolean>(1), Function1<e, Boolean> {

    /**
     * Each call overwrites the previous value, so the ref holds only the latest state.
     */
    override fun invoke(focusState: e): Boolean {
        focusStateRef.element = focusState
        return true
    }
}
