/*
 * Builds a Completable that loads the customer's recipe privileges with
 * emitSingleItemAndCompleteRightAway set to false. The privileges are mapped through
 * RecipePrivilegesMapper, and the result goes to asComponentContainer together with the activity,
 * recipe id and callbacks. The factory passes itself as the factory argument. ignoreElement drops
 * the emitted value, so subscribers only see completion or an error from any step.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import io.reactivex.rxjava3.core.Completable

class RecipeActionFlowFactory(
    val loadCustomerRecipePrivilegesUseCase: DefaultingFetcher,
    val mapper: RecipePrivilegesMapper,
) : RecipeActionFlowFactoryContract {

    override fun create(
        activity: MvpActivity,
        onRecipeAction: RecipeActionCallback,
        onCustomerRecipeAction: CustomerRecipeActionCallback,
        recipeId: String,
        trackCancel: () -> Unit,
        onRecipeDeleted: () -> Unit,
    ): Completable =
        loadCustomerRecipePrivilegesUseCase.fetchOrDefault(emitSingleItemAndCompleteRightAway = false)
            .flatMap { privileges ->
                mapper.map(privileges)
                    .asComponentContainer(
                        activity = activity,
                        factory = this,
                        onCustomerRecipeAction = onCustomerRecipeAction,
                        onRecipeAction = onRecipeAction,
                        recipeId = recipeId,
                        trackCancel = trackCancel,
                        onRecipeDeleted = onRecipeDeleted
                    )
            }
            .ignoreElement()
}
