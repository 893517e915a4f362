package a_plugin

class ShoppingListByRecipePresenter(
    val shoppingListMapper: RecipeImageMapper4,
    val removeRecipeFromShoppingListUseCase: RepositoryWrapper2,
    val reduceRecipeCountUseCase: DrbRepositoryHolder,
    val increaseRecipeCountUseCase: RepositoryHolder20,
    val recipeHeaderItemMapper: ModelMapper2,
    mvpPresenterParams: MvpPresenterParams,
    params: BaseShoppingListPresenterParams
) : BaseCollectionPresenter(shoppingListMapper, params, mvpPresenterParams) {
    
    /**
     * Fixed screen identifier for the by-recipe shopping list view.
     */
    val screenName: String
        get() = "shopping_list_byrecipe"
    
    /**
     * The same mapper passed to the base class also serves as its result provider.
     */
    override fun getMapper(): ResultProvider = shoppingListMapper
    
}
