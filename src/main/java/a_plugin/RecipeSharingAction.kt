/*
 * Acts as a no-argument callback that starts sharing the recipe held in sharingInfo, and does
 * nothing when that is null. A Maybe wraps CreatedRecipeSharingTask, CustomerRecipesSyncTrigger
 * runs on its success, and the pipeline goes to shareRecipe with the name and a thumbnail.
 */
package a_plugin

import android.content.Context
import io.reactivex.rxjava3.core.Maybe

class RecipeSharingAction(
    val customerRecipesVm: CustomerRecipesViewModel,
    val callback: ShareHandler,
    val context: Context,
    val allowSharing: Boolean,
    val showCopyrightNotice: Boolean,
    val sharingCallback: RecipeSharingCallback
) : () -> Unit {
    override fun invoke() {
        customerRecipesVm.sharingInfo?.let { info ->
            val coverImage =
                info.recipeContent.descriptiveAssets.firstOrNull()
            val isSharingAllowed = info.recipeContent.descriptiveAssets.let { assets ->
                assets.isEmpty() || assets.first().isCopyRightOwned || allowSharing
            }
            val loader = Maybe.fromCallable(CreatedRecipeSharingTask(info, showCopyrightNotice, customerRecipesVm, isSharingAllowed, sharingCallback, context))
            val act = CustomerRecipesSyncTrigger(isSharingAllowed, showCopyrightNotice, customerRecipesVm)
            val loaderWithTransform =
                loader.doOnSuccess(act)

            customerRecipesVm.shareRecipe(
                recipeDataObservable = loaderWithTransform,
                thumbnailUrl = if (coverImage?.isCopyRightOwned == true) coverImage.square else null,
                recipeName = info.recipeContent.recipeName,
                callback = callback
            )
        }
    }
}
