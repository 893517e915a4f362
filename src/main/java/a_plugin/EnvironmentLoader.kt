package a_plugin

class EnvironmentLoader(
    private val source: CoreStorageHolder
) {

    /**
     * A blank stored URL counts as absent, so the default for the chosen environment applies. The
     * defaults keep an unfilled %1s slot.
     */
    private fun getBaseUrlValue(): String? =
        source.getDefaultSpaceValue("environment_base_url_key").orEmpty().takeIf { it.isNotBlank() }

    private fun getEnvironmentValue(): String? =
        source.getDefaultSpaceValue("environment_name_key")

    /**
     * An environment name is matched against ComposeState subclass simple names, such as "Prod". A
     * null or unknown name falls back to Prod.
     */
    fun load() = synchronized(this) {
        val baseUrl = getBaseUrlValue()
        when (getEnvironmentValue()) {
            ComposeState.Prod::class.simpleName.toString() ->
                ComposeState.Prod(baseUrl = baseUrl ?: "https://%1s.prod.service.example")

            ComposeState.Integration::class.simpleName.toString() ->
                ComposeState.Integration(
                    baseUrl = baseUrl
                        ?: "https://%1s.int.service.example"
                )

            ComposeState.Demo::class.simpleName.toString() ->
                ComposeState.Demo(
                    baseUrl = baseUrl
                        ?: "https://%1s.qa.service.example"
                )

            ComposeState.ContentStaging::class.simpleName.toString() ->
                ComposeState.ContentStaging(
                    baseUrl = baseUrl
                        ?: "https://%1s.preview.service.example"
                )

            else ->
                ComposeState.Prod(baseUrl = baseUrl ?: "https://%1s.prod.service.example")
        }
    }
}
