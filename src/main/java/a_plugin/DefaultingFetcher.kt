/*
 * Loads the recipes config through the repository, which must be a CustomerRecipesRepository2, and
 * emits a default value when the load yields nothing.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single

class DefaultingFetcher(val repository: CustomerRecipesRepository) {
    fun fetchOrDefault(flag: Boolean): Single {
        return (repository as CustomerRecipesRepository2)
            .loadRecipesConfig(flag)
            .defaultIfEmpty(BackgroundModifiers.defaultValue())
    }
}
