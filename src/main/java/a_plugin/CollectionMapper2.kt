/*
 * Turns a collection DTO into a CollectionRecipe, filling missing text fields with empty strings,
 * mapping the list type string onto an enum and appending each usable recipe through the injected
 * recipe mapper.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDto
import java.util.Date

class CollectionMapper2(val recipeMapper: RecipeDtoMapper) : Mapper<CollectionDto, CollectionRecipe> {
    override fun map(dataModel: CollectionDto): CollectionRecipe = mapCollection(dataModel)

    fun mapCollection(dataModel: CollectionDto): CollectionRecipe {
        val id = dataModel.id ?: ""
        // Matching is exact and case-sensitive; any other value, null included, becomes UNKNOWN.
        val type =
            when (dataModel.listType) {
                "MANAGEDLIST" -> CollectionListType.MANAGED
                "MYTIMELINE" -> CollectionListType.MY_TIMELINE
                "CUSTOMLIST" -> CollectionListType.CUSTOM
                "BOOKMARKLIST" -> CollectionListType.BOOKMARK
                else -> CollectionListType.UNKNOWN
            }
        val title = dataModel.title ?: ""
        val author = dataModel.author ?: ""
        val image = dataModel.assets?.images?.square ?: ""
        // A missing date becomes the time of mapping, so mapping one DTO twice can give different
        // dates.
        val created = dataModel.created ?: Date()
        val collection =
            CollectionRecipe(
                id = id,
                listType = type,
                title = title,
                author = author,
                imageUrl = image,
                offlineAvailable = false,
                created = created,
            )
        dataModel.chapters?.let {
            // A chapter with a null title is skipped whole even if its recipes are valid; recipes
            // lacking id, title or assets are dropped, and the rest are added in order.
            it.filter { chapter -> chapter?.title != null && chapter.recipes != null }
                .forEach { chapter ->
                    chapter?.recipes?.filter { recipe -> recipe.id != null && recipe.title != null && recipe.assets != null }?.forEach { recipe -> collection.add(recipeMapper.map(recipe)) }
                }
        }
        return collection
    }
}
