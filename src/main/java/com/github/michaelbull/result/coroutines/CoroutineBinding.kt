package com.github.michaelbull.result.coroutines

import a_plugin.BindingScope
import a_plugin.CancellationSentinel
import a_plugin.CoroutineBindingReceiver
import a_plugin.ResultValue
import kotlinx.coroutines.coroutineScope

/**
 * Uses a [BindingScope] as `this` for the suspending function [block] and returns
 * the result; if the binding is cancelled, the result stored in the receiver is returned.
 */
suspend inline fun <V, E> coroutineBinding(
    crossinline block: suspend BindingScope<E>.() -> V,
): ResultValue<V, E> {
    lateinit var receiver: CoroutineBindingReceiver<E>

    return try {
        coroutineScope {
            // Assigned before block runs, so the catch below can always read it.
            receiver = CoroutineBindingReceiver(this)

            ResultValue(receiver.block())
        }
    } catch (ex: CancellationSentinel) {
        // Throws if the binding was cancelled without storing a result.
        receiver.result!!
    }
}
