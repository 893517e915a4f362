/*
 * Holds one RecipeRepository, exposed read-only as bookmarkRepository.
 */
package a_plugin

class BookmarkRepositoryHolder(
    val bookmarkRepository: RecipeRepository
)
