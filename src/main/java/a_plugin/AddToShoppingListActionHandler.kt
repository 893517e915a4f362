package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class AddToShoppingListActionHandler(private val addRecipeToShoppingListUseCase: AddRecipeToShoppingListUseCase) : RecipeActionListener {
    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        requestCode: Int?
    ): Completable {
        // Other action ids, or details of another type, complete without doing anything.
        var actionCompletable: Completable = Completable.complete()
        
        if (actionId == "com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST") {
            val recipeDetailInfo = parcelable as? RecipeActionDetailInfo
            if (recipeDetailInfo != null) {
                val recipeId = recipeDetailInfo.recipeId
                val recipeSource = recipeDetailInfo.recipeSource
                // Assumes the use case holds a RecipeSyncRepository; any other type throws
                // ClassCastException.
                val repository = addRecipeToShoppingListUseCase.repository as RecipeSyncRepository
                // The recipe goes to the list kept here, then to the server through the pantry home
                // document's links, with the other changes not sent yet.
                actionCompletable = Single.just(recipeDetailInfo).flatMapCompletable(
                    AddRecipeLambda(recipeSource, repository, recipeId)
                ).andThen(repository.syncAllPendingChanges())
            }
        }
        
        return actionCompletable
    }
}
