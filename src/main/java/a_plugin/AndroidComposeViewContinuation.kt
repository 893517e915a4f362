/*
 * Continuation for a suspended call on an AndroidComposeView: invokeSuspend records the result,
 * flags the label and re-enters J with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.compose.ui.platform.AndroidComposeView
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes AndroidComposeView.J with the stored result after a suspension
class AndroidComposeViewContinuation(
    val view: AndroidComposeView,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the low bits, e.g. label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return view.J(null, this)
    }
}
