/*
 * Holds the resume state for one suspended TokenManager.saveTokens call: a step label, saved
 * locals and the resumed result. invokeSuspend stores that result and calls saveTokens again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RepositoryContinuation(val owner: TokenManager, impl: ContinuationImpl?) : ContinuationImpl(impl){
    var label = 0
    var first : Any? = null
    var second : Any? = null
    var session: SessionState? = null
    var index = 0
    var result : Any? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Sets the high bit of label before saveTokens is re-entered; the other bits of label are
        // left unchanged.
        label = label or Integer.MIN_VALUE
        val input : Any? = null
        return TokenManager.saveTokens(owner, input, this)
    }
}
