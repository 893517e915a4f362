package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.HttpDebugLoggerConfig

/**
 * Plugin configuration factory for HTTP debug logging.
 */
private object PluginConfigFactory : () -> HttpDebugLoggerConfig {
    /**
     * Each call returns a new config, so plugin installs never share settings.
     */
    override fun invoke(): HttpDebugLoggerConfig = HttpDebugLoggerConfig()
}
