/*
 * Invokes whatever action the ref holds at call time, not at construction.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class RunStoredAction(private val actionRef: Ref.ObjectRef<() -> Unit>): () -> Unit {
    override fun invoke() = actionRef.element.invoke()
}
