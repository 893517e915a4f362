/*
 * Implements CustomerRecipesProvider by holding a CustomerRecipesFetcher given at construction.
 */
package a_plugin

class CustomerRecipesUseCaseHolder(val loadCustomerRecipesUseCase: CustomerRecipesFetcher) : CustomerRecipesProvider
