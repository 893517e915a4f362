/*
 * Immutable recipes screen state; a fresh instance is loading with no rows, selection or error,
 * and sortPreference defaults to the ALL collection's preference.
 */
package a_plugin

data class MyRecipesUIState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val error: UiMessage? = null,

    val hasFullSubscription: Boolean = false,

    val sortPreference: SortPreference = CollectionType.ALL.preference,

    val predefinedRows: List<MyRecipeRowUIState> = emptyList(),
    val collectionsRow: MyRecipeRowUIState? = null,
    val myRecipesRows: List<MyRecipeRowUIState> = emptyList(),

    val selectedId: String? = null
)
