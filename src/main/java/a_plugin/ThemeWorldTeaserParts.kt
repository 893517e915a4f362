package a_plugin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/*
 * The theme world teaser's looks and texts (declared nowhere; written from ThemeWorldTeaserComponents'
 * calls): its card's background, its titles' and recipes' styles, and a recipe's rating and total time.
 */

object ThemeWorldTeaserStyles {
    val Background: Color @Composable get() = AppTheme.colors.surface.secondary
    val TeaserHeader: TextStyle @Composable get() = AppTheme.typography.title
    val TeaserDescription: TextStyle @Composable get() = AppTheme.typography.body
    val RecipeTitle: TextStyle @Composable get() = AppTheme.typography.bodySmall
}

/** A text in the given style. */
@Composable
fun TextViewHolder(value: String, appearance: TextStyle) = Text(value, color = AppTheme.colors.text.primary, style = appearance)

/** The recipe's average rating and its count (the For You tiles show it too). */
@Composable
fun RecipeRating(rating: DomainRecipe?) {
    rating?.let { Text("%.1f (%d)".format(it.rating, it.ratingCount), color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption) }
}

/** A dot between the rating and the total time, where both show. */
@Composable
fun RecipeInfoSeparator(rating: DomainRecipe?, totalTime: Int?) {
    if (rating != null && totalTime != null) Text("·", color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
}

/** The recipe's total time (given in seconds) in minutes. */
@Composable
fun RecipeTotalTime(totalTime: Int?) {
    totalTime?.let { Text("${it / 60} min", color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption) }
}
