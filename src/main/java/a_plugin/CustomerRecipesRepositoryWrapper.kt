package a_plugin

/**
 * The wrapped repository under the IsRecipeScalingAvailableUseCase type: a recipe is customer owned when it
 * is among the created recipes stored on the device.
 */
class CustomerRecipesRepositoryWrapper(val customerRecipesRepository: CustomerRecipesRepository) : IsRecipeScalingAvailableUseCase {
    override fun isRecipeCustomerOwned(recipeId: String) = customerRecipesRepository.sync(false).any { it.id == recipeId }
}
