/*
 * Turns a flow of int snapshots into sets of key names whose watched slot changed since the
 * previous snapshot, which is kept in the shared ref.
 */
package a_plugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ChangedKeysCollector(
    val changedRef: Ref.ObjectRef<IntArray>,
    val source: FlowCollector<Any?>,
    val keys: Array<String>,
    val indices: IntArray
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collectChanged(value as IntArray)
    }

    suspend fun collectChanged(changed: IntArray) {
        val datamodel: Any? = changedRef.element
        // With no previous snapshot, every key is reported once.
        if (datamodel == null) {
            source.emit(keys.toSet())
        } else {
            val list = ArrayList<String>()
            for (i in keys.indices) {
                val nullable: IntArray? = changedRef.element
                if (nullable != null) {
                    val index = indices[i]
                    // For keys [a, b] at indices [0, 2], going from [1, 5, 7] to [1, 6, 8] reports
                    // only b.
                    if (nullable[index] != changed[index]) {
                        list.add(keys[i])
                    }
                } else {
                    throw IllegalStateException("Required value was null.".toString())
                }
            }

            if (list.isNotEmpty()) {
                source.emit(list.toSet())
            }
        }
        // The snapshot is stored after emitting, so a failing emit keeps the old snapshot.
        changedRef.element = changed
    }
}
