package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb

/** Maps a collection's recipe to the Realm row stored in CollectionDb.recipeList. */
interface RecipeMapper {
    fun map(recipe: Recipe): RecipeDb
}

/** Maps a stored RecipeDb row back to the recipe. */
interface RecipeDbToRecipeMapper {
    fun toRecipe(dataModel: RecipeDb): Recipe
}

/** Maps a collection to the CollectionDb row Realm stores. */
interface RecipeSearchSettings {
    fun toCollectionDb(collection: CollectionRecipe): CollectionDb
}

/** Maps a stored CollectionDb back to the collection. */
interface CollectionMapper {
    fun map(dataModel: Any?): CollectionRecipe
}

/** The Realm side of the bookmarks (CollectionRepository2), as BookmarksRepositoryImpl takes it. */
interface BookmarksDbDataSource
