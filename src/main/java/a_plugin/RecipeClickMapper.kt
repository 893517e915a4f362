package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction

class RecipeClickMapper(
    val recipeMapper: CookingHistoryPresenter,
    val activity: MvpActivity
): ValueMapper<ContentListItem.RecipeItem, Any?> {
    override fun apply(t: ContentListItem.RecipeItem): Any? {
        val item = t
        // Customer recipes open through the opener with the activity and presenter context. Others
        // become an CompletableFromAction, so the return type is Any?.
        return if (item.isCustomerRecipe) {
            (this@RecipeClickMapper.recipeMapper.customerRecipeOpener as CustomerRecipeOpenerImpl).open(
                this@RecipeClickMapper.activity,
                this@RecipeClickMapper.recipeMapper.openContext,
                this@RecipeClickMapper.recipeMapper.openOptions,
                item.recipeId,
                ActionDispatcher2(29, this@RecipeClickMapper.recipeMapper, item),
                PresenterCallback(this@RecipeClickMapper.recipeMapper, 13))
        } else CompletableFromAction(PresenterRecipeAction(0, this@RecipeClickMapper.recipeMapper, item))
    }
}
