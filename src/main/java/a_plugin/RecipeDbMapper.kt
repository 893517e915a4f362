package a_plugin

import com.evromex.android.myrecipes.data.models.RecipeDb

class RecipeDbMapper : LocaleProvider2 {
    /**
     * The input must be a RecipeDb. Null or any other type fails on the cast.
     */
    override fun map(input: Any?): Any? = toRecipe(input as RecipeDb)

    fun toRecipe(dataModel: RecipeDb) =
        Recipe2(
            id = dataModel.id,
            name = dataModel.title,
            image = dataModel.image,
            totalTime = dataModel.totalTime,
        )
}
