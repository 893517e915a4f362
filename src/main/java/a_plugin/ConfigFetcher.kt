/*
 * Declares one fetch operation that takes a key, a function and a continuation, and returns an
 * untyped result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

public interface ConfigFetcher {

    public fun fetch(key: String, block: Function1<*, *>, continuation: ContinuationImpl): Any?
}
