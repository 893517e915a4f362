/*
 * Holds the saved state of a suspended loadPackageInfo call on PackageInfoRepository, so that
 * resuming re-enters that method with this object as its continuation.
 */
package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationOwnerState(val owner: PackageInfoRepository, impl: Continuation<Any?>?) :
    ContinuationImpl(impl) {
    var savedOwner: PackageInfoRepository? = null
    var savedState: PackageRecord? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits.
        this.label = label or Integer.MIN_VALUE
        return owner.loadPackageInfo(null, this)
    }
}
