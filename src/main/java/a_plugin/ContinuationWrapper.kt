/*
 * Keeps syncPushRegistration's state across suspensions, reaching Kotlin's internal
 * ContinuationImpl through the suppressions; invokeSuspend saves the result, sets labelBits' sign
 * bit and re-enters syncPushRegistration with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [PushTokenSync.syncPushRegistration].
 */
class ContinuationWrapper(
    val owner: PushTokenSync,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var state: Any? = null
    var result: Result<Any?> = Result.success(null)
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return owner.syncPushRegistration(this)
    }

}
