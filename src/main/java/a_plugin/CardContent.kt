/*
 * Models the kinds of served card as a closed set of immutable cases, each carrying
 * ServedItemCommonData plus the fields its kind needs, so a when over CardContent can cover every
 * case without an else.
 */
package a_plugin

sealed class CardContent {

    data class IntroCard(
        val commonData: ServedItemCommonData,
        val image: String,
    ) : CardContent()

    data class RecipeCard(
        val commonData: ServedItemCommonData,
        val recipeId: String,
    ) : CardContent()

    data class SummaryCard(
        val commonData: ServedItemCommonData,
        val tiles: List<EvromexServedTile>,
        val image: String,
    ) : CardContent()

    /**
     * Collection title and recipe ids are nullable, unlike the other card fields.
     */
    data class AnimationCard(
        val commonData: ServedItemCommonData,
        val animation: String,
        val collectionTitle: String?,
        val recipeIds: List<String>?,
    ) : CardContent()

    data class TextCard(
        val commonData: ServedItemCommonData,
    ) : CardContent()

    data class ImageCard(
        val commonData: ServedItemCommonData,
        val image: String,
    ) : CardContent()
}
