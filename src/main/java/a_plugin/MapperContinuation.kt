/*
 * Holds the continuation state for the suspending DataMapper.map. invokeSuspend stores the resumed
 * result, sets the sign bit of stateLabel, and re-enters map with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapperContinuation(
    @JvmField val outer: DataMapper,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    @JvmField
    var result: Any? = null
    var input: Result<Any?> = Result.success(null)
    @JvmField
    var stateLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        this.stateLabel = this.stateLabel or Int.MIN_VALUE
        return DataMapper.map(outer, this)
    }
}
