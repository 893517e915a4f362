/*
 * Declares the receiving side of a channel: suspending and immediate receive, select clauses, an
 * iterator and cancellation with an optional cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import java.util.concurrent.CancellationException
import kotlin.coroutines.jvm.internal.SuspendLambda

interface ReceiveChannel {
    fun onReceive(): SelectClause2

    fun onReceiveCatching(): SelectClause2

    fun sendLambda(receive: SuspendLambda): Any?

    fun cancel(cause: CancellationException?)

    fun tryReceive(): Any?

    operator fun iterator(): SpilledLayout

    suspend fun receive(): Any?
}
