package a_plugin

/**
 * Adds no members; it only carries the wrapped repository under the CustomerRecipesRepository3
 * type.
 */
class CustomerRecipesRepositoryWrapper(val customerRecipesRepository: CustomerRecipesRepository) : CustomerRecipesRepository3 {
}
