/*
 * Holds the nullable recipe limit, threshold, privileges and collection model. Equality and copy
 * come from the data class, and only toString is custom.
 */
package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel

data class CustomerRecipesCollectionUiState(
    val recipeLimit: Int?,
    val recipeLimitThreshold: Int?,
    val recipePrivileges: RecipePrivilegesViewModel?,
    val collectionViewModel: CollectionViewModel?,
) {
    override fun toString(): String {
        return "CustomerRecipesCollectionViewModel(recipeLimit=$recipeLimit, recipeLimitThreshold=$recipeLimitThreshold, recipePrivileges=$recipePrivileges, collectionViewModel=$collectionViewModel)"
    }
}
