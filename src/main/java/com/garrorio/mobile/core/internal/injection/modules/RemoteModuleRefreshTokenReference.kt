/*
 * Adapts TokenManager.refreshToken into a suspend () -> Outcome function value that delegates each
 * call.
 */
package com.garrorio.mobile.core.internal.injection.modules

import a_plugin.Outcome
import a_plugin.TokenManager

class refreshTokenReference(private val receiver: TokenManager) : suspend () -> Outcome {
    override suspend fun invoke(): Outcome = receiver.refreshToken()
}
