/*
 * Holds two constant Basic authentication credential strings, one of them named for demo use.
 */
package com.garrorio.mobile.plugin.mg

object EnvironmentConfig {
    const val HOME_DOCUMENT_BASIC_AUTH = "bWdfZG9jc192aWV3ZXI6MnkzTFNia09obDRydkNtYkxmYlU1MXpBUWhGZ3piOFM="

    const val HOME_DOCUMENT_BASIC_AUTH_DEMO = "bWdfZG9jc192aWV3ZXI6NVg3VkZLUVZIa01Ud2k0MXNaQ0NIRU1LWU1RMU94VTg="
}
