/*
 * Starts sharing a created recipe when its value is requested. A public recipe, or any recipe when
 * skipPublish is set, has its public-details link loaded at once. Otherwise the recipe is
 * published through the repository and then loaded, or a sharing intent is launched through the
 * optional callback. The returned value is the started subscription, or DisposableStub.EMPTY when
 * an intent is used.
 */
package a_plugin

import android.content.Context
import com.evromex.android.customerrecipes.presentation.detail.sharing.CreatedRecipeSharingInfo
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable

class CreatedRecipeSharingTask(
    val recipeSharingInfo: CreatedRecipeSharingInfo,
    val skipPublish: Boolean,
    val viewModel: CustomerRecipeDetailPresenter,
    val useRecipeDb: Boolean,
    val sharingCallback: ActivityResultRegistration?,
    val context: Context,
) : Supplier {

    /**
     * The status must equal "PUBLIC" exactly; any other value counts as not public unless
     * skipPublish is true.
     */
    override fun get(): Any = if (recipeSharingInfo.workStatus == "PUBLIC"
        || skipPublish
    ) {
        viewModel.recipeLinkLoader.load(
            "customer-recipes.fint:recipe-details-public",
            recipeSharingInfo.recipeId,
        ).subscribe()
    } else {
        if (useRecipeDb) {
            // Switches the recipe's work status to public before the public details are loaded
            val repository = viewModel.publishRecipeUseCase.repository as CustomerRecipesRepository2
            val publishRecipe: Completable = FlatMapCompletableSingle(
                repository.homeRepository.observeHome(),
                RecipeUpdateFunction(repository, recipeSharingInfo.recipeId, 5),
            )
            // andThen starts the link load only after publishing completes, so a failed publish
            // skips the load.
            publishRecipe.andThen(
                viewModel.recipeLinkLoader.load(
                    "customer-recipes.fint:recipe-details-public",
                    recipeSharingInfo.recipeId,
                ),
            ).subscribe()
        } else {
            // With no callback, nothing is launched and the empty stub is still returned.
            sharingCallback?.launch(
                AppHelpers2.buildActionIntent(
                    context,
                    "com.garrorio.evromex.ACTION_START_CREATED_RECIPE_SHARING",
                    DetailId(recipeSharingInfo.recipeId),
                    R.string.tmde_recipe_label_share,
                ),
            )
            DisposableStub.EMPTY
        }
    }
}
