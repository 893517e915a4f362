/*
 * Composable lambda whose kind picks the output: kind 0 wraps a SectionCard whose body calls this
 * class again with kind 1, and any other kind draws one clickable row for item.
 */
package a_plugin

import androidx.compose.runtime.Composable
import com.evromex.android.myrecipes.presentation.composable.SectionCard

internal class SectionCardLambda(
    private val item: MyRecipeRowUIState,
    private val enabled: Boolean,
    private val config: MyRecipesUiState,
    private val onClick: (MyRecipeRowUIState) -> Unit,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                SectionCard(null) {
                    SectionCardLambda(item, enabled, config, onClick, 1)(this)
                }
            }
            else -> {
                // For example, enabled true with item id 5 and selectedId 5 gives true; any
                // mismatch or enabled false gives false.
                val isEnabled = enabled && item.id == config.selectedId
                MyRecipeRowComposables.renderClickableRow(item, isEnabled, { onClick(item) }, null)
            }
        }
    }
}
