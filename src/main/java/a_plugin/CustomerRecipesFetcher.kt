/*
 * Loads customer recipes, sorts them, then flat-maps each result through FetcherFunction.
 */
package a_plugin

class CustomerRecipesFetcher(
    val customerRecipesRepository: CustomerRecipesRepository
) {
    fun loadCustomerRecipes(withSyncOnline: Boolean): CombinedObservable {
        // The cast throws unless the repository is CustomerRecipesRepositoryImpl.
        return (customerRecipesRepository as CustomerRecipesRepositoryImpl).fetchRecipes(withSyncOnline)
            .transform(CombineFunction.recipeSorter)
            .flatMap(FetcherFunction(this, withSyncOnline, 8))
    }
}
