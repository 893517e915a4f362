/*
 * Forwards each Ktor client log message to Logger2.log with 6 and no throwable.
 */
package com.garrorio.mobile.core.internal.injection.modules

import a_plugin.Logger2
import io.ktor.client.plugins.logging.Logger

class AndroidRemoteLogger : Logger {
    override fun log(message: String) {
        Logger2.log(6, message, null)
    }
}
