/*
 * Does the same hand-off as FromLaunchLambda for a suspending block, which is wrapped in
 * FromSuspendableBlockLambda and passed with the scope, null and 3 to f0d.n.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.af3
import a_plugin.f0d
import a_plugin.ok2

internal class FromSuspendableLambda(
    private val block: suspend () -> Any?
) : suspend (ok2) -> af3 {

    override suspend fun invoke(scope: ok2): af3 {
        return f0d.n(scope, null, FromSuspendableBlockLambda(block), 3)
    }
}
