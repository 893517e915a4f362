package a_plugin

import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb

class ShoppingListRecipeMapper : Mapper<ShoppingListRecipeDb, ShoppingListRecipeModel> {
    /**
     * Remote id is filled from the db's localId, and local id from its id.
     */
    override fun map(dataModel: ShoppingListRecipeDb): ShoppingListRecipeModel = toDomain(dataModel)

    companion object {
        @JvmStatic
        fun toDomain(dataModel: ShoppingListRecipeDb): ShoppingListRecipeModel =
            ShoppingListRecipeModel(
                recipeId = dataModel.recipeId, localId = dataModel.id, remoteId = dataModel.localId,
                markedForSyncAdd = dataModel.isSyncedAdd, markedForDeletion = dataModel.markedForDeletion
            )
    }
}
