/*
 * Turns a CollectionDb into a CollectionRecipe. The scalar fields go to the constructor, then the
 * injected RecipeDbToRecipeMapper converts each stored recipe, and the results are added in list
 * order.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb

class CollectionDbMapper2(recipeDbToRecipeMapper: RecipeDbToRecipeMapper) : CollectionMapper {
    val recipeMapper = recipeDbToRecipeMapper

    override fun map(dataModel: Any?): CollectionRecipe {
        // Input that is not a CollectionDb, null included, makes this cast throw.
        return toCollection(dataModel as CollectionDb)
    }

    fun toCollection(dataModel: CollectionDb): CollectionRecipe {
        // CollectionListType.valueOf throws IllegalArgumentException when listType names no
        // constant.
        val collectionRecipe = CollectionRecipe(
            dataModel.id,
            CollectionListType.valueOf(dataModel.listType),
            dataModel.title,
            dataModel.author,
            dataModel.imageUrl,
            dataModel.offlineAvailable,
            dataModel.created
        )
        val mappedRecipes: ArrayList<Recipe> = ArrayList<Recipe>()
        for (element in dataModel.recipeList) {
            mappedRecipes.add(recipeMapper.toRecipe(element))
        }
        collectionRecipe.addAll(mappedRecipes)
        return collectionRecipe
    }
}
