/*
 * A continuation that stores the resumed result, sets the sign bit of label and calls
 * PermissionRequester.markPermissionAsRequested again with itself, so that function can resume
 * where it suspended.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class PermissionRequestContinuation(val st: PermissionRequester, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var savedState: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return PermissionRequester.markPermissionAsRequested(st, null, this)
    }
}
