package a_plugin

import com.evromex.android.myrecipes.data.models.RecipeDto

class RecipeDtoMapper : Mapper<RecipeDto, Recipe> {
    /**
     * Every null field, including missing assets or images, becomes an empty string, so Recipe
     * never holds null.
     */
    override fun toRecipeModel(dataModel: RecipeDto): Recipe {
        return Recipe(
            dataModel.id ?: "",
            dataModel.title ?: "",
            dataModel.assets?.images?.landscape ?: "",
            dataModel.totalTime ?: "",
        )
    }
}
