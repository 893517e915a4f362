/*
 * Holds the created-collection repository and the bookmark recipe repository as one object.
 */
package a_plugin

class CollectionRepositories(
    val createdCollectionRepository: CreatedCollectionRepository,
    val bookmarkRepository: RecipeRepository
)
