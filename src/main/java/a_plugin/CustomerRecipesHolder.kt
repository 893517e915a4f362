/*
 * Holds a customer recipes repository as one read-only property.
 */
package a_plugin

class CustomerRecipesHolder(
    val customerRecipesRepository: CustomerRecipesRepository
)
