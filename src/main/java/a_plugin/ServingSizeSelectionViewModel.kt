package a_plugin

import androidx.lifecycle.ViewModel
import com.evromex.android.recipe.presentation.servingsize.selection.FilterSelectedHandler
import com.evromex.android.recipe.presentation.servingsize.selection.VariantSelectedHandler
import com.evromex.android.recipe.presentation.servingsize.selection.syncVariants
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The serving size selection's state: the recipe's variants, the bowl filter and the selected
 * recipe id. Each change is one of the screen's handlers (`syncVariants`, `FilterSelectedHandler`,
 * `VariantSelectedHandler`).
 */
class ServingSizeSelectionViewModel : ViewModel() {

    val uiState = MutableStateFlow(ServingSizeSelectionUIState())

    fun updateVariants(variants: List<ServingSizeVariantViewModel>) = syncVariants(this, variants)

    fun onFilterSelected(filter: BowlFilter) = FilterSelectedHandler(this)(filter)

    fun onRecipeSelected(recipeId: String) = VariantSelectedHandler(this)(recipeId)
}
