/*
 * Names the server environments, each pairing a base URL with a name. Every default base URL holds
 * a %1s format slot ahead of the rest of the host.
 */
package a_plugin

sealed class ServerConfig(
    open val baseUrl: String,
    open val name: String
) {
    /**
     * Defaults can be overridden per instance, and data-class equality compares both baseUrl and
     * name.
     */
    data class ContentStaging(
        override val baseUrl: String = "https://%1s.mobile.contentstaging.kitchen.example",
        override val name: String = "CONTENT_STAGING"
    ) : ServerConfig(baseUrl, name)

    data class Int(
        override val baseUrl : String = "https://%1s.mobile.integration.kitchen.example",
        override val name : String = "INT"
    ) : ServerConfig(baseUrl, name)

    data class Demo(
        override val baseUrl : String = "https://%1s.mobile.demo.kitchen.example",
        override val name : String = "DEMO"
    ) : ServerConfig(baseUrl, name)
    
    data class Prod(
        override val baseUrl : String = "https://%1s.mobile.kitchen.example",
        override val name : String = "PROD"
    ) : ServerConfig(baseUrl, name)

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
