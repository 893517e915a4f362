/*
 * Keeps a growable vector of kv0 handlers, and runAll passes each stored handler, in order, to the
 * relocation call together with one TaskInvoker2 built from the rect.
 */
package a_plugin

class ActionDispatcher3 : Requester {
    val handlers: ObserverVector<kv0> =
        ObserverVector(arrayOfNulls(16), 0)

    suspend fun runAll(rect: OffsetRect) {
        val items = handlers.content
        val end = handlers.size
        for (i in 0 until end) {
            val node = items[i]
            androidx.compose.ui.relocation.a(
                node,
                TaskInvoker2(rect, 23),
            )
        }
    }
}
