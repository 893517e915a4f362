/*
 * Data holder pairing served card contents with recipe search results.
 */
package a_plugin

data class EvromexServedItemsWrapper(
    val servedItems: List<CardContent>,
    val recipeInformation: List<SearchResult>,
)
