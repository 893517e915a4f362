/*
 * A second Ktor client logger that behaves the same: each message goes unchanged to Logger2.log.
 */
package com.garrorio.mobile.core.internal.injection.modules

import a_plugin.Logger2
import io.ktor.client.plugins.logging.Logger

class SecondaryAndroidRemoteLogger : Logger {
    override fun log(message: String) {
        Logger2.log(6, message, null)
    }
}
