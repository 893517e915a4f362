/*
 * Keeps a suspended call's state between resumptions: the last result, a label, and fields for its
 * local values, each a plain JVM field. On resumption, invokeSuspend records the result and calls
 * b again with this object as its continuation.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class InterceptContinuation4(
    @JvmField val chain: coil3.intercept.a,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var `result`: Any? = null

    @JvmField
    var `label`: Int = 0

    @JvmField
    var request: ImageRequest? = null

    @JvmField
    var resultRef: Ref.ObjectRef<*>? = null

    @JvmField
    var bufferRef: Ref.ObjectRef<*>? = null

    @JvmField
    var data: Any? = null

    @JvmField
    var stateRef: Ref.ObjectRef<*>? = null

    @JvmField
    var valueRef: Ref.ObjectRef<*>? = null

    @JvmField
    var state: Any? = null

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.`result` = `$result`
        // Sets the sign bit of label and keeps its low bits, before control re-enters b.
        this.`label` = this.`label` or Integer.MIN_VALUE
        return coil3.intercept.a.b(chain, null, null, null, null, this)
    }
}
