/*
 * Passes the received scope, null, the block wrapped in FromBlockLambda, and 3 to f0d.n, and
 * returns that result unchanged.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.af3
import a_plugin.f0d
import a_plugin.ok2

internal class FromLaunchLambda(
    private val block: () -> Any?
) : suspend (ok2) -> af3 {

    override suspend fun invoke(scope: ok2): af3 {
        return f0d.n(scope, null, FromBlockLambda(block), 3)
    }
}
