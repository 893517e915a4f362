package a_plugin

import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb

class ShoppingListRecipeMapper : Mapper<ShoppingListRecipeDb, ShoppingListRecipeModel> {
    override fun map(dataModel: ShoppingListRecipeDb): ShoppingListRecipeModel = toDomain(dataModel)

    companion object {
        @JvmStatic
        fun toDomain(dataModel: ShoppingListRecipeDb): ShoppingListRecipeModel =
            ShoppingListRecipeModel(
                recipeId = dataModel.recipeId, id = dataModel.id, localId = dataModel.localId,
                isSyncedAdd = dataModel.isSyncedAdd, markedForDeletion = dataModel.markedForDeletion
            )
    }
}
