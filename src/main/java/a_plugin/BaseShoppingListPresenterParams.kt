/*
 * Bundles the use cases, mappers and view that a shopping list presenter is built with, so they
 * pass as one value.
 */
package a_plugin

/**
 * As a data class, it gets equals, hashCode and copy over all eleven properties.
 */
data class BaseShoppingListPresenterParams(
    val syncShoppingListUseCase: SyncShoppingListUseCase,
    val observeShoppingListUseCase: RepositoryHolder3,
    val setIngredientIsOwnedUseCase: SetIngredientIsOwnedUseCase,
    val setAdditionalItemIsOwnedUseCase: SetAdditionalItemIsOwnedUseCase,
    val editAdditionalItemUseCase: RepositoryHolder40,
    val deleteAdditionalItemUseCase: RepositoryWrapper5,
    val ingredientMapper: IngredientMapper,
    val additionalItemMapper: AdditionalItemMapper2,
    val isShoppingListNotationFlippedEnabledUseCase: IsShoppingListNotationFlippedEnabledUseCase,
    val profilePictureUrlUseCase: ObserveProfilePictureUrlUseCase,
    val view: ShoppingListView,
)
