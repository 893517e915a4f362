/*
 * Maps a RecipePrivileges domain model to RecipePrivilegesViewModel by copying eight fields one to
 * one. The resolve method calls the companion function, so both paths give the same result.
 */
package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel

class RecipePrivilegesMapper : ResultProvider<RecipePrivileges, RecipePrivilegesViewModel> {

    companion object {
        fun toViewModel(domainModel: RecipePrivileges): RecipePrivilegesViewModel {
            return RecipePrivilegesViewModel(
                recipeLimit = domainModel.recipeLimit,
                addToShoppingList = domainModel.addToShoppingList,
                addToMyWeek = domainModel.addToMyWeek,
                addToCookToday = domainModel.addToCookToday,
                create = domainModel.create,
                `import` = domainModel.`import`,
                update = domainModel.update,
                delete = domainModel.delete
            )
        }
    }

    override fun resolve(recipePrivileges: RecipePrivileges): RecipePrivilegesViewModel {
        return toViewModel(recipePrivileges)
    }

}
