package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Whether a recipe is shown as a preview, for the recipe details presenter: the owned recipes that decide it (the
 * first commit's SubscriptionUseCases on OwnershipUseCase, kept out) are not in the build, so none is.
 */
class IsRecipePreviewUseCase {
    fun ownedRecipes(recipeId: String): Single<Boolean> = Single.just(false)
}
