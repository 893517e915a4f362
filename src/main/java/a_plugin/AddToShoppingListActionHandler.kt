package a_plugin

import android.content.Context
import android.os.Parcelable

class AddToShoppingListActionHandler(private val addRecipeToShoppingListUseCase: AddRecipeToShoppingListUseCase) : RecipeActionListener {
    override fun handleBroadcast(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        actionDetails: Parcelable?,
        dialogId: Int?
    ): Completable {
        // Other action ids, or details of another type, complete without doing anything.
        var actionCompletable: Completable = CompletableEmpty.INSTANCE
        
        if (actionId == "com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST") {
            val recipeDetailInfo = actionDetails as? RecipeActionDetailInfo
            if (recipeDetailInfo != null) {
                val recipeId = recipeDetailInfo.recipeId
                val recipeSource = recipeDetailInfo.recipeSource
                // Assumes the use case holds a ShoppingListRepository; any other type throws
                // ClassCastException.
                val repository = addRecipeToShoppingListUseCase.repository as ShoppingListRepository
                actionCompletable = FlatMapCompletable(
                    repository.homeRepository.observeHome(),
                    AddRecipeLambda(recipeSource, repository, recipeId, 29)
                )
            }
        }
        
        return actionCompletable
    }
}
