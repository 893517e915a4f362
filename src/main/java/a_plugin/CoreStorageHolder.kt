package a_plugin

class CoreStorageHolder(
    val coreStorage: DefaultSpaceStorage
) {
    /** Stores the chosen environment: the name of its [ServerConfig] kind and its base URL. */
    fun storeEnvironment(value: ServerConfig): Outcome<ServerConfig> =
        try {
            coreStorage.setDefaultSpaceValue("environment_name_key", value::class.simpleName)
            coreStorage.setDefaultSpaceValue("environment_base_url_key", value.baseUrl)
            Outcome.Success(value)
        } catch (exception: Exception) {
            Outcome.Failure.ExceptionFailure(exception)
        }

    /** The stored environment, or Prod when none is stored. */
    fun loadEnvironment(): ServerConfig = EnvironmentLoader(this).load()

    /**
     * Empty companion object that extensions can attach to.
     */
    companion object
}
