package com.garrorio.mobile.plugin.mg.mygoals.common.environment

import com.garrorio.mobile.plugin.mg.EnvironmentConfig

/**
 * Headers the plugin's home document is requested with: its basic authorization, sent as
 * EnvironmentConfig holds it.
 */
class HomeDocHeadersProvider {
    val headers: Map<String, String> =
        mapOf("Authorization" to "Basic " + EnvironmentConfig.HOME_DOCUMENT_BASIC_AUTH)
}
