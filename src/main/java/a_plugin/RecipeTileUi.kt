/*
 * Lays out a recipe tile as a full-width tagged column, spaced by a dimension resource, holding a
 * full-width BoxWithConstraints that passes every parameter on to RecipeTileContent. Two top-level
 * values, a spacing and a tile color derived from the base color with alpha 0.7, are defined
 * alongside.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

val tileSpacing = 98.dp

val tileColor = BrushDefaults.withAlpha(0.7f, BrushDefaults.baseColor)

@Composable
fun RecipeTile(
    modifier: Modifier = Modifier,
    recipeName: String,
    imageUrl: String,
    cookingTimeText: String,
    thumbnail: @Composable () -> Unit,
    clock: @Composable () -> Unit,
    isExpired: Boolean = false,
    difficulty: String? = null
) {
    // The testTag lets UI tests find the column as recipeTileColumn.
    Column(
        modifier = modifier.testTag("recipeTileColumn").fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
        horizontalAlignment = Alignment.Start
    ) {
        // The content sits inside BoxWithConstraints, whose scope carries the incoming size
        // constraints.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            RecipeTileContent(isExpired, recipeName, imageUrl, thumbnail, cookingTimeText, difficulty, clock)
        }
    }
}
