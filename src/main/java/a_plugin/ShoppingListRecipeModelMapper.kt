/*
 * Copies a header item's recipe id, server id and local id into a shopping list recipe model.
 */
package a_plugin

object ShoppingListRecipeModelMapper {
    fun map(presentationModel: HeaderItem): ShoppingListRecipeModel {
        return ShoppingListRecipeModel(
            recipeId = presentationModel.recipeId,
            id = presentationModel.serverId,
            localId = presentationModel.localId,
        )
    }
}
