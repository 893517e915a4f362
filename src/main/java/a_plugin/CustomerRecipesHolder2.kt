/*
 * Holds one customer recipes repository as its only property.
 */
package a_plugin

class CustomerRecipesHolder2(
        val customerRecipesRepository: CustomerRecipesRepository,
)
