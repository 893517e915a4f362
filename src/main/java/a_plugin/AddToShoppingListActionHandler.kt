package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Single

class AddToShoppingListActionHandler(private val addRecipeToShoppingListUseCase: AddRecipeToShoppingListUseCase) : RecipeActionListener {
    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        requestCode: Int?
    ): Completable2 {
        // Other action ids, or details of another type, complete without doing anything.
        var actionCompletable: Completable = Completable.complete()
        
        if (actionId == "com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST") {
            val recipeDetailInfo = parcelable as? RecipeActionDetailInfo
            if (recipeDetailInfo != null) {
                val recipeId = recipeDetailInfo.recipeId
                val recipeSource = recipeDetailInfo.recipeSource
                val repository = addRecipeToShoppingListUseCase.repository
                // The server's home document step (the pantry links) waits for the shopping list's
                // home loader, not in the build: the recipe goes to the list kept here.
                actionCompletable = Single.just(recipeDetailInfo).flatMapCompletable(
                    AddRecipeLambda(recipeSource, repository, recipeId)
                )
            }
        }
        
        return actionCompletable
    }
}
