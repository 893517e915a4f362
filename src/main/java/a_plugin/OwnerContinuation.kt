/*
 * Stores resume state for owner.perform: a label, saved arguments and the last result. Resuming
 * calls perform again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation(
    val owner: AppComponent,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    
    var label: Int = 0
    var arg0: Any? = null
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: AppComponent? = null
    var result: Any? = null
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits, before this object is handed to
        // perform as its last argument.
        label = label or Int.MIN_VALUE
        return owner.perform(
            null,
            null,
            null,
            this)
    }
}
