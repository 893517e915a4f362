package a_plugin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

/** What a tile's context menu offers (declared nowhere; the For You tiles' callback takes it). */
enum class ContentTileContextMenuSelection { REMOVE_BOOKMARK }

/**
 * The recipe tiles of the For You rows (declared nowhere; written from RecommendationItemContent's
 * call): the recipe's image and name, wide or narrow by the row's layout; a tap opens the recipe.
 */
object TileComposables {
    @Composable
    fun RecommendationTile(
        modifier: Modifier,
        recipeId: String,
        recipeName: String,
        recipeImageUrl: String,
        recipeRating: DomainRecipe?,
        tileLayout: TileLayout,
        onTileClick: (String, String) -> Unit,
        onContextMenuClick: (String, ContentTileContextMenuSelection) -> Unit,
    ) {
        val width = if (tileLayout == TileLayout.WIDE) 280.dp else 160.dp
        Column(modifier.padding(end = dimensionResource(R.dimen.spacing_1s)).width(width).clickable { onTileClick(recipeId, recipeName) }.testTag("recipeTile")) {
            NetworkImage(recipeImageUrl, Modifier.aspectRatio(if (tileLayout == TileLayout.WIDE) 16f / 9f else 1f).clip(RoundedCornerShape(8.dp)), recipeName, ContentScale.Crop)
            Text(recipeName, color = AppTheme.colors.text.primary, style = AppTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            RecipeRating(recipeRating)
        }
    }
}
