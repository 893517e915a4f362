package a_plugin

class DefaultingFetcher(val repository: CustomerRecipesRepository) {
    fun fetchOrDefault(flag: Boolean): SingleResult {
        // An empty load yields the default value instead of an empty result.
        return (repository as CustomerRecipesRepository2)
            .loadRecipesConfig(flag)
            .defaultIfEmpty(BackgroundModifiers.defaultValue())
    }
}
