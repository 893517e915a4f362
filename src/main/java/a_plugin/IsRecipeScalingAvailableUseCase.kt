package a_plugin

import io.reactivex.rxjava3.core.Single

/** Whether a recipe may be scaled (CustomerRecipesRepositoryWrapper): it is one of the user's created recipes. */
interface IsRecipeScalingAvailableUseCase {
    fun isRecipeCustomerOwned(recipeId: String): Single<Boolean>
}
