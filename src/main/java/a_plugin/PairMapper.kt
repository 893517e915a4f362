/*
 * Mapper that checks its input is an EntitySnapshot, ignores it, and pairs inputVal with
 * outputObj's element as read at apply time.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class PairMapper(val inputVal: Boolean?, val outputObj: Ref.ObjectRef<Any>) : ValueMapper<Any, Any> {
    override fun apply(entities: Any): Any {
        entities as EntitySnapshot
        return Pair(inputVal, outputObj.element)
    }
}
