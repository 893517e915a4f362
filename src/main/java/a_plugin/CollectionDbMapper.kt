package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import io.realm.RealmList

class CollectionDbMapper(
    val recipeToRecipeDbMapper: RecipeMapper,
) : RecipeSearchSettings {

    /**
     * Recipes keep the collection's order, and the list type is stored by enum name.
     */
    override fun toCollectionDb(collection: CollectionRecipe): CollectionDb {
        return CollectionDb(
            collection.id,
            collection.listType.name,
            collection.title,
            collection.author,
            collection.imageUrl,
            RealmList(*collection.map { recipeToRecipeDbMapper.map(it) }.toTypedArray()),
            collection.offlineAvailable,
            collection.created,
        )
    }
}
