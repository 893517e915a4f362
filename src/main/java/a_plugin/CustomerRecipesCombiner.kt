/*
 * Combines the collection UI state, two Booleans and the filter state into a
 * CustomerRecipesListViewModel, passing them in the same order.
 */
package a_plugin

object CustomerRecipesCombiner :
    Combiner4<CustomerRecipesCollectionUiState, Boolean, RecipeFilterState, Boolean, CustomerRecipesListState.CustomerRecipesListViewModel> {

    override fun apply(
        p0: CustomerRecipesCollectionUiState,
        p1: Boolean,
        p2: RecipeFilterState,
        p3: Boolean,
    ) = CustomerRecipesListState.CustomerRecipesListViewModel(
        p0,
        p1,
        p2,
        p3,
    )
}
