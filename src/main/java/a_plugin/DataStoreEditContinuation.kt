/*
 * Holds the suspended state of a call into androidx.datastore.core.a.f, keeping fields such as
 * prefs, value, retry and count across suspensions so that call can resume where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class DataStoreEditContinuation(
    private val owner: androidx.datastore.core.a,
    completion: ContinuationImpl,
) : ContinuationImpl(
    completion,
) {
    var prefs: Any? = null

    var value: Any? = null

    var n: Serializable? = null

    var wrapper: Ref.ObjectRef<*>? = null

    var retry: Boolean = false

    var count: Int = 0

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this as a resumption, so f continues from its saved
        // state.
        label = label or Int.MIN_VALUE
        return androidx.datastore.core.a.f(owner, false, this)
    }
}
