/*
 * Renders one row of the variant list by index as a button marked selected when its recipe id
 * matches the state's selected id, then a fixed-height spacer. A click runs a remembered action
 * that passes the variant's recipe id to the selection callback.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.ServingSizeSelectionUIState
import a_plugin.ServingSizeVariantViewModel
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.garrorio.evromex.R

internal class ServingSizeVariantItem(
    private val items: List<ServingSizeVariantViewModel>,
    private val uiState: ServingSizeSelectionUIState,
    private val onVariantSelected: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val variant = items[index]
        // Selection is matched by recipe id, so two variants sharing an id would both show as
        // selected.
        val isSelected = variant.recipeId == uiState.selectedRecipeId
        // Keyed on the callback and variant, so the same action is reused until either changes.
        val onVariantAction = remember(onVariantSelected, variant) {
            VariantSelectedAction(onVariantSelected, variant)
        }
        val testTag = "servingSizeSheetVariantRow_$index"
        ServingSizeButton(
            variant = variant,
            selected = isSelected,
            onClick = onVariantAction,
            modifier = Modifier.testTag(testTag)
        )
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s))
        )
    }
}
