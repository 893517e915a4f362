/*
 * Declares a ConfigFetcher that can test a suspend lambda and execute it with a dispatch mode and
 * a two-argument function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package a_plugin

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

interface SuspendScopeRunner :
    ConfigFetcher {
    fun test(p1: SuspendLambda): Boolean?

    fun execute(p1: DispatchMode, p2: Function2<*, *, *>, p3: SuspendLambda): Any?
}
