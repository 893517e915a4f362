/*
 * Maps a pair of recipe list info and profile info to a CustomerRecipesCollectionUiState.
 */
package a_plugin

class CustomerRecipeMapper2(
    val privilegesViewModelMapper: WeekRepository2,
    val customerRecipesMapper: CustomerRecipesMapper,
) : Mapper2<Pair<CustomerRecipeListInfo, RecipeProfileInfo>, CustomerRecipesCollectionUiState> {

    override fun map(domainModel: Pair<CustomerRecipeListInfo, RecipeProfileInfo>): CustomerRecipesCollectionUiState {
        val (recipeCollection, recipeProfileList) = domainModel

        val customerRecipePrivileges = recipeCollection.recipePrivileges

        // The limit, the threshold and the resolved privileges are all null when recipePrivileges
        // is null. The collection view model is built from the customer recipes paired with the
        // profile info in every case.
        return CustomerRecipesCollectionUiState(
            recipeLimit = customerRecipePrivileges?.recipeLimit,
            recipeLimitThreshold = customerRecipePrivileges?.recipeLimitThreshold,
            recipePrivileges = customerRecipePrivileges?.let { privilegesViewModelMapper.resolve(it) },
            collectionViewModel = customerRecipesMapper.toCustomerRecipes(
                recipeCollection.customerRecipes to recipeProfileList
            ),
        )
    }
}
