/*
 * A one-argument function that converts its Number argument to Long and forwards it with owner and
 * index to EventSource.handleLongValue; kind does not change the result.
 */
package a_plugin

import kotlin.jvm.internal.Lambda

public final class LongParamLambda(public final val owner: EventSource, public final val index: Int, public final val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    public override operator fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // toLong truncates fractions, so 2.9 becomes 2, and null or a non-Number argument
                // throws.
                val longValue = (p1 as Number).toLong()
                return EventSource.handleLongValue(owner, index, longValue)
            }
            else -> {
                val longValue = (p1 as Number).toLong()
                return EventSource.handleLongValue(owner, index, longValue)
            }
        }
    }

}
