/*
 * Presenter for the shopping list grouped by recipe. The same mapper is handed to the base
 * presenter and returned by getMapper, and the screen name is a fixed string.
 */
package a_plugin

class ShoppingListByRecipePresenter(
    val shoppingListMapper: ShoppingListByRecipeMapper,
    val removeRecipeFromShoppingListUseCase: RepositoryWrapper2,
    val reduceRecipeCountUseCase: DrbRepositoryHolder,
    val increaseRecipeCountUseCase: RepositoryHolder20,
    val recipeHeaderItemMapper: ShoppingListRecipeModelMapper,
    mvpPresenterParams: MvpPresenterParams,
    params: BaseShoppingListPresenterParams
) : BaseCollectionPresenter(shoppingListMapper, params, mvpPresenterParams) {
    
    val screenName: String
        get() = "shopping_list_byrecipe"
    
    override fun getMapper(): ResultProvider = shoppingListMapper
    
}
