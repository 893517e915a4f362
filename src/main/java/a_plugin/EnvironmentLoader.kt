/*
 * Builds the ServerConfig for the current environment from two values in the core storage default
 * space: a name that selects the config subclass and an optional base URL override. When the
 * override is absent, each environment falls back to its own URL template.
 */
package a_plugin

class EnvironmentLoader(
    private val source: CoreStorageHolder
) {

    /**
     * orEmpty followed by the isNotBlank check turns null, empty and whitespace-only values into
     * null, so they all fall back to the default template.
     */
    private fun getBaseUrlValue(): String? =
        source.coreStorage.getDefaultSpaceValue("environment_base_url_key").orEmpty().takeIf { it.isNotBlank() }

    private fun getEnvironmentValue(): String? =
        source.coreStorage.getDefaultSpaceValue("environment_name_key")

    /**
     * An environment name is matched against ServerConfig subclass simple names, such as "Prod". A
     * null or unknown name falls back to Prod.
     */
    fun load() = synchronized(this) {
        // Both storage reads run while holding the lock on this loader, so concurrent load calls
        // cannot interleave.
        val baseUrl = getBaseUrlValue()
        when (getEnvironmentValue()) {
            ServerConfig.Prod::class.simpleName.toString() ->
                ServerConfig.Prod(baseUrl = baseUrl ?: "https://%1s.prod.service.example")

            ServerConfig.Int::class.simpleName.toString() ->
                ServerConfig.Int(
                    baseUrl = baseUrl
                        ?: "https://%1s.int.service.example"
                )

            ServerConfig.Demo::class.simpleName.toString() ->
                ServerConfig.Demo(
                    baseUrl = baseUrl
                        ?: "https://%1s.qa.service.example"
                )

            ServerConfig.ContentStaging::class.simpleName.toString() ->
                ServerConfig.ContentStaging(
                    baseUrl = baseUrl
                        ?: "https://%1s.preview.service.example"
                )

            else ->
                ServerConfig.Prod(baseUrl = baseUrl ?: "https://%1s.prod.service.example")
        }
    }
}
