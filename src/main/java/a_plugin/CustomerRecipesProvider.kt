/*
 * Holds a customer recipes fetcher and a repository, and declares no members of its own.
 */
package a_plugin

public class CustomerRecipesProvider(
    private val loadCustomerRecipesUseCase: CustomerRecipesFetcher,
    private val customerRecipesRepository: CustomerRecipesRepository,
) : MarkerInterface2
