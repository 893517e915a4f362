/*
 * Declares a single-method interface that runs with a ContinuationImpl and returns any result.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

fun interface Continuation2 {
    fun run(continuation :ContinuationImpl): Any
}
