package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb

class CollectionDbMapper(
    val recipeToRecipeDbMapper: RecipeMapper,
) : CollectionToCollectionDbMapper {

    /**
     * Recipes keep the collection's order, and the list type is stored by enum name. The cast
     * throws unless the mapper is a DefaultRecipeMapper.
     */
    fun toCollectionDb(collection: CollectionRecipe): CollectionDb {
        return CollectionDb(
            collection.id,
            collection.listType.name,
            collection.title,
            collection.author,
            collection.imageUrl,
            collection.map { (recipeToRecipeDbMapper as DefaultRecipeMapper).toRecipeDb(it) }.toRealmList(),
            collection.offlineAvailable,
            collection.created,
        )
    }
}
