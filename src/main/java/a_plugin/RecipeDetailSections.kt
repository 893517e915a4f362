/*
 * Compose parts of the recipe detail screen, each drawing one slice of the recipe details model as
 * plain text rows, icons and buttons. Most sections take the screen's start and end insets, and
 * the private SectionTitle and SectionRow add 16 dp to them, so all rows line up on the same
 * margins in either layout direction. Sections fed a LoadingUIState draw nothing until dataOrNull
 * yields data. Amounts go through Duration2.text before display. Taps go straight to the caller's
 * callbacks, and the parts keep no state of their own: the top bar only reads the scroll offset it
 * is handed.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R
import androidx.compose.ui.unit.sp
import com.evromex.android.recipe.presentation.composable.RecipeDetailBody
import com.evromex.android.recipe.presentation.composable.header.COLLAPSED_HEIGHT
import com.evromex.android.recipe.presentation.composable.header.RecipeDetailHeaderCarousel

// The recipe detail screen's parts (RecipeDetailComposablesKt lays them out): each shows its part
// of the recipe details model in plain rows of text and buttons.

/** The colours of the recipe's bottom action bar. */
data class BottomBarColors(val container: Color, val content: Color)

/**
 * The default bar colours: a fixed opaque container colour with white content, passed as colors to
 * BottomActionBarContent.
 */
object BottomBarColorDefaults {
    val standard = BottomBarColors(Color(0xFF2E7D32), Color.White)
}

/** The video player's media sources: the recipe's header takes them for its videos. */
typealias VideoPlayerMediaSourceFactory = CachedMediaSourceProvider

/** A wide screen (600 dp and more) lays the recipe out for tablets. */
@Composable
fun isWideLayout(): Boolean = LocalConfiguration.current.screenWidthDp >= 600

/** Keeps a full-screen part clear of the system bars. */
@Composable
fun Modifier.withScreenInsets(): Modifier = windowInsetsPadding(WindowInsets.safeDrawing)

/** An amount as shown: a whole number without decimals, a range as "from-to". */
fun Duration2.text(): String = when (this) {
    is QuantityValueViewModel -> value.amountText()
    is QuantityRangeViewModel -> "${from.amountText()}-${to.amountText()}"
    else -> ""
}

/**
 * A value with no fractional part prints as a whole number, and any other value prints as Kotlin's
 * Double text. For example, 2.0 % 1.0 is 0.0, so it gives "2", while 2.5 gives "2.5". A range from
 * 1.0 to 2.5 therefore reads "1-2.5". The toLong call drops nothing here, because the fraction is
 * already zero.
 */
private fun Double.amountText(): String = if (this % 1.0 == 0.0) toLong().toString() else toString()

/**
 * The insets passed as start and end get 16 dp more on each side, with 24 dp above and 8 dp below.
 * This sets a title apart from the rows before it. With a start inset of 0 dp, the text begins at
 * 16 dp.
 */
@Composable
private fun SectionTitle(text: String, start: Dp, end: Dp) {
    Text(text, Modifier.padding(start = start + 16.dp, end = end + 16.dp, top = 24.dp, bottom = 8.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
}

/**
 * The caller's modifier comes before fillMaxWidth and padding. A clickable passed in therefore
 * spans the whole row, padding included, rather than just the text.
 */
@Composable
private fun SectionRow(text: String, start: Dp, end: Dp, modifier: Modifier = Modifier) {
    Text(text, modifier.fillMaxWidth().padding(start = start + 16.dp, end = end + 16.dp, top = 4.dp, bottom = 4.dp))
}

/**
 * The long-press haptic fires before onClick, so the user feels it even when onClick leaves the
 * screen.
 */
@Composable
fun SecondaryActionContent(hapticFeedback: HapticFeedback, onClick: () -> Unit, tint: Color) {
    IconButton(onClick = { hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress); onClick() }) {
        Icon(Icons.Filled.Share, contentDescription = "Share", tint = tint)
    }
}

/**
 * Only the icon is drawn here; the caller handles the click. A disabled bookmark keeps its tint at
 * 40% alpha, and a bookmarked recipe shows the filled heart.
 */
@Composable
fun BookmarkIconContent(tint: Color, isBookmarkEnabled: Boolean, isBookmarked: Boolean) {
    Icon(
        if (isBookmarked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
        contentDescription = if (isBookmarked) "Remove bookmark" else "Bookmark",
        tint = if (isBookmarkEnabled) tint else tint.copy(alpha = 0.4f),
    )
}

/**
 * A spinner in a full-width box with 24 dp padding, used while the header has no recipe to show.
 */
@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxWidth().padding(24.dp)) { CircularProgressIndicator() }
}

/** The recipe's header: the carousel of its pictures, its title and its actions; while the recipe loads, the loading indicator. */
@Composable
fun RecipeDetailHeader(
    viewState: LoadingUIState<RecipeDetailsUiModel>,
    recipeId: String,
    actions: RecipeHeaderActions,
    isLoading: Boolean,
    isEnabled: Boolean,
    videoPlayerMediaSourceFactory: VideoPlayerMediaSourceFactory,
    paddingValues: PaddingValues,
    onAlternativeRecipeMenuClicked: (String, String) -> Unit,
    onHeaderPositioned: (LayoutCoordinates) -> Unit,
) {
    // Read here because calculateStartPadding and calculateEndPadding need the direction. In a
    // right-to-left layout, start is the right-hand side.
    val layoutDirection = LocalLayoutDirection.current
    // After each layout pass, the header's coordinates go to onHeaderPositioned, so the caller
    // learns where the header lies on screen.
    Column(Modifier.fillMaxWidth().onGloballyPositioned(onHeaderPositioned)) {
        val recipe = viewState.dataOrNull()
        // Either a pending load or missing data shows the indicator. A recipe already held is
        // hidden while isLoading is true.
        if (isLoading || recipe == null) {
            LoadingIndicator()
        } else {
            // The carousel is held at COLLAPSED_HEIGHT, and its image-visibility callbacks come
            // straight from actions.
            RecipeDetailHeaderCarousel(
                recipe,
                videoPlayerMediaSourceFactory,
                actions.onHeaderImageVisible,
                actions.onHeaderImageNotVisible,
                Modifier.fillMaxWidth().height(COLLAPSED_HEIGHT),
            )
            // The title lines up with the sections below: insets plus 16 dp on each side, with 16
            // dp above.
            Text(
                recipe.title,
                Modifier.padding(start = paddingValues.calculateStartPadding(layoutDirection) + 16.dp, end = paddingValues.calculateEndPadding(layoutDirection) + 16.dp, top = 16.dp),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            // Both buttons follow isEnabled and take their labels from string resources.
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton(onClick = actions.onCookTodayClick, enabled = isEnabled) { Text(stringResource(R.string.tmde_recipe_button_cooktoday)) }
                TextButton(onClick = actions.onMoreClick, enabled = isEnabled) { Text(stringResource(R.string.tmde_recipe_button_more)) }
            }
        }
    }
}

/** The wide layout's body: the same sections as the narrow one's. */
@Composable
fun RecipeDetailWideBody(
    recipeId: String,
    viewState: LoadingUIState<RecipeDetailsUiModel>,
    onIngredientClicked: (String) -> Unit,
    onStepClicked: (Int, Int) -> Unit,
    onHintClicked: (String, String) -> Unit,
    onHintLinkClicked: (String, String) -> Unit,
    onShowAllAlternativesClicked: () -> Unit,
    onAlternativeRecipeMenuClicked: (String, String) -> Unit,
    onUnlockClicked: (String, String) -> Unit,
    onVariantSelected: (String) -> Unit,
    onVariantInfoClicked: (String, String) -> Unit,
    onVariantMenuClicked: (String, String) -> Unit,
    paddingValues: PaddingValues,
    onAlternativesPositioned: (LayoutCoordinates) -> Unit,
    onAlternativeRecipeClicked: (String, String) -> Unit = { _, _ -> },
    onCollectionClicked: (String, String) -> Unit = { _, _ -> },
    onTagClicked: (String) -> Unit = {},
    onMissingDeviceClicked: () -> Unit = {},
) {
    // Every argument is passed by position in RecipeDetailBody's order. Many callbacks share the
    // type (String, String) -> Unit, so reordering parameters on either side would still compile
    // but wire taps to the wrong handlers.
    RecipeDetailBody(
        recipeId, viewState, onIngredientClicked, onStepClicked, onHintClicked, onHintLinkClicked, onShowAllAlternativesClicked,
        onAlternativeRecipeMenuClicked, onUnlockClicked, onVariantSelected, onVariantInfoClicked, onVariantMenuClicked, paddingValues,
        onAlternativesPositioned, onAlternativeRecipeClicked, onCollectionClicked, onTagClicked, onMissingDeviceClicked,
    )
}

/** A recipe the user may not open yet: its unlock button. */
@Composable
fun LockedRecipeSection(
    state: LoadingUIState<RecipeDetailsUiModel>,
    onUnlockClicked: (String, String) -> Unit,
    modifier: Modifier?,
    startPadding: Dp,
    endPadding: Dp,
) {
    // No data means no button.
    val recipe = state.dataOrNull() ?: return
    // A null modifier falls back to a plain Modifier. The inset padding is appended after the
    // caller's modifier, and a tap passes the recipe's title and language.
    Button(onClick = { onUnlockClicked(recipe.title, recipe.language) }, (modifier ?: Modifier).padding(start = startPadding + 16.dp, end = endPadding + 16.dp)) {
        Text("Unlock recipe")
    }
}

@Composable
fun RecipeHighlightsSection(state: LoadingUIState<List<String>>, isExpanded: Boolean, startPadding: Dp, endPadding: Dp) {
    // Nothing is drawn until the highlights have loaded.
    val highlights = state.dataOrNull() ?: return
    // Collapsed, only the first three highlights show. For example, ["Quick", "Vegan", "Easy",
    // "Cheap"] gives "Quick · Vegan · Easy", while expanded, all four are joined the same way.
    SectionRow((if (isExpanded) highlights else highlights.take(3)).joinToString(" · "), startPadding, endPadding)
}

@Composable
fun RecipeCollectionsSection(
    state: LoadingUIState<List<InCollectionsViewModel>>,
    startPadding: Dp,
    endPadding: Dp,
    onCollectionClicked: (String, String) -> Unit = { _, _ -> },
) {
    val collections = state.dataOrNull() ?: return
    SectionTitle("In collections", startPadding, endPadding)
    // Each row passes its collection's id and title, so the handler needs no lookup.
    collections.forEach { SectionRow(it.title, startPadding, endPadding, Modifier.clickable { onCollectionClicked(it.collectionId, it.title) }) }
}

/** The recipe's tags: a tap searches for the tag. */
@Composable
fun RecipeTagsSection(tags: List<String>, startPadding: Dp, endPadding: Dp, onTagClicked: (String) -> Unit) {
    SectionTitle("Tags", startPadding, endPadding)
    // The "#" exists only in the text; a tap passes the bare tag.
    tags.forEach { SectionRow("#$it", startPadding, endPadding, Modifier.clickable { onTagClicked(it) }) }
}

@Composable
fun RecipeVariantsSection(
    variants: List<ServingSizeVariantViewModel>,
    isHighlighted: Boolean,
    servingSize: ServingSize,
    onVariantSelected: (String) -> Unit,
    onVariantInfoClicked: (String, String) -> Unit,
    onVariantMenuClicked: (String, String) -> Unit,
    recipeId: String,
    startPadding: Dp,
    endPadding: Dp,
) {
    SectionTitle("Serving sizes", startPadding, endPadding)
    // Each row reads as size, unit and a check for the selected one. For example, 4 with
    // "portions", when selected, gives "4 portions ✓". A tap selects by the variant's own
    // recipeId.
    variants.forEach { variant ->
        SectionRow(
            "${variant.servingSize} ${variant.unitNotation}" + if (variant.isSelected) " ✓" else "",
            startPadding,
            endPadding,
            Modifier.clickable { onVariantSelected(variant.recipeId) },
        )
    }
}

@Composable
fun RecipeAlternativesSection(
    startPadding: Dp,
    endPadding: Dp,
    alternatives: List<RecipeSummary>,
    categories: String,
    info: String?,
    onAlternativeRecipeMenuClicked: (String, String) -> Unit,
    onShowAllAlternativesClicked: () -> Unit,
    footer: String?,
    onAlternativeRecipeClicked: (String, String) -> Unit = { _, _ -> },
) {
    SectionTitle("Alternatives", startPadding, endPadding)
    // The info row appears only when info is non-null.
    info?.let { SectionRow(it, startPadding, endPadding) }
    // A card opens its recipe; its menu button opens the recipe's actions.
    alternatives.forEach {
        // The title takes weight 1f, so it fills the remaining width and keeps the menu button at
        // the end. Its end inset is 0 dp because the button carries endPadding.
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionRow(it.title, startPadding, 0.dp, Modifier.weight(1f).clickable { onAlternativeRecipeClicked(it.id, it.title) })
            IconButton(onClick = { onAlternativeRecipeMenuClicked(it.id, it.title) }, Modifier.padding(end = endPadding)) {
                Icon(Icons.Filled.MoreVert, contentDescription = "More")
            }
        }
    }
    // A null footer falls back to "Show all".
    TextButton(onClick = onShowAllAlternativesClicked, Modifier.padding(start = startPadding + 8.dp)) { Text(footer ?: "Show all") }
}

/** The user's note on the recipe, or the invitation to write one, over the notes' action bar (write, edit, delete). */
@Composable
fun RecipeNotesSection(
    note: String?, startPadding: Dp, endPadding: Dp, recipeId: String,
    onSaveButtonClick: (String?, Boolean) -> Unit, onDeleteButtonClick: suspend (String) -> Unit,
) {
    SectionTitle(stringResource(R.string.tmde_recipe_notes_title), startPadding, endPadding)
    // A null or empty note shows the invitation text instead. NotesActionBar still gets the raw
    // note, null or empty as it is.
    val text = note?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.tmde_recipe_notes_description)
    SectionRow(text, startPadding, endPadding)
    // The test tag lets UI tests find the notes action bar.
    NotesActionBar(onSaveButtonClick, onDeleteButtonClick, recipeId, note, Modifier.testTag("notesBottomSheetButton"))
}

@Composable
fun RecipeUtensilsSection(utensils: List<String>, startPadding: Dp, endPadding: Dp) {
    SectionTitle("Useful items", startPadding, endPadding)
    utensils.forEach { SectionRow(it, startPadding, endPadding) }
}

@Composable
fun RecipeFooterSection(recipeId: String, startPadding: Dp, endPadding: Dp) {
    SectionRow("Recipe $recipeId", startPadding, endPadding)
}

@Composable
fun RecipeServingsSection(startPadding: Dp, endPadding: Dp, amount: Int) {
    SectionRow("Servings: $amount", startPadding, endPadding)
}

@Composable
fun RecipeTimesSection(totalTime: Duration2, startPadding: Dp, endPadding: Dp) {
    SectionRow("Total time: ${totalTime.text()}", startPadding, endPadding)
}

/** The recipe's rating by all users and the user's own. */
@Composable
fun RecipeRatingSection(rating: RecipeAsyncDataUIModel, startPadding: Dp, endPadding: Dp) {
    val aggregated = rating.aggregatedRecipeRating ?: return
    SectionRow("Rating ${aggregated.rating} (${aggregated.numberOfRatings})" + if (rating.isUserRatingLoaded) " · yours ${rating.userRating}" else "", startPadding, endPadding)
}

/** The ingredients: a group's title, then each ingredient's amount, unit, name and preparation. */
@Composable
fun RecipeIngredientsSection(
    ingredients: List<IngredientsUiState>,
    modifier: Modifier?,
    startPadding: Dp,
    endPadding: Dp,
    onIngredientClicked: (String) -> Unit,
) {
    // A null modifier falls back to a plain Modifier for the column.
    Column(modifier ?: Modifier) {
        SectionTitle("Ingredients", startPadding, endPadding)
        ingredients.forEach { ingredient ->
            if (ingredient.itemType == IngredientItemType.CATEGORY) {
                SectionRow(ingredient.title, startPadding, endPadding)
            } else {
                // Amount text, measure and title are joined by spaces, with nulls and empty parts
                // dropped, and ", preparation" is added when there is one. For example, 200.0,
                // "g", "flour" and "sifted" give "200 g flour, sifted". An amount of a kind text
                // does not know gives "", which is dropped.
                val text = listOfNotNull(ingredient.description?.text(), ingredient.measure, ingredient.title).filter { it.isNotEmpty() }.joinToString(" ") +
                    ingredient.preparation.takeIf { it.isNotEmpty() }?.let { ", $it" }.orEmpty()
                // A tap passes the ingredient's title, not its position.
                SectionRow(text, startPadding, endPadding, Modifier.clickable { onIngredientClicked(ingredient.title) })
            }
        }
    }
}

/** The steps, group by group: each step's number and text. */
@Composable
fun RecipeStepsSection(stepGroups: List<RecipeStepGroup2>, startPadding: Dp, endPadding: Dp, onStepClicked: (Int, Int) -> Unit) {
    SectionTitle("Preparation", startPadding, endPadding)
    // groupIndex and stepIndex are zero-based list positions, and onStepClicked receives both. A
    // step's title serves as its shown number, as in "1. Mix".
    stepGroups.forEachIndexed { groupIndex, group ->
        group.title?.let { SectionRow(it, startPadding, endPadding) }
        group.recipeSteps.forEachIndexed { stepIndex, step ->
            SectionRow("${step.title}. ${step.formattedText}", startPadding, endPadding, Modifier.clickable { onStepClicked(groupIndex, stepIndex) })
        }
    }
}

@Composable
fun RecipeHintsSection(hints: List<String>, onHintClicked: (String, String) -> Unit, onHintLinkClicked: (String, String) -> Unit) {
    // Hints get no screen insets, only SectionRow's own 16 dp on each side.
    SectionTitle("Hints", 0.dp, 0.dp)
    hints.forEach { SectionRow(it, 0.dp, 0.dp, Modifier.clickable { onHintClicked(it, it) }) }
}

/** The panel at the bottom of a narrow screen: what its content gives, over its background. */
@Composable
fun RecipeBottomPanel(
    modifier: Modifier,
    backgroundColor: Color,
    scrimColor: Color,
    content: @Composable () -> Unit,
    isExpanded: Boolean,
    onDismissRequest: () -> Unit,
) {
    // The scrim fills the full width behind the panel, and the content column sits on
    // backgroundColor with the caller's modifier.
    Box(Modifier.fillMaxWidth().background(scrimColor)) {
        Column(modifier.fillMaxWidth().background(backgroundColor)) { content() }
    }
}

/** The bottom panel's content: cook today and the serving size choice. */
@Composable
fun PanelContentLambdas(
    viewState: LoadingUIState<RecipeDetailsUiModel>,
    onCookTodayClicked: (String) -> Unit,
    onServingSizeSelectionClicked: () -> Unit,
    recipeId: String,
) {
    // Without loaded data the panel stays empty.
    val recipe = viewState.dataOrNull() ?: return
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = onServingSizeSelectionClicked) {
            // The value text and unit are trimmed, so a missing value leaves just the unit. For
            // example, a null value with "portions" gives "portions".
            Text(recipe.statsViewModel.servingSizeViewModel.let { "${it.value?.text().orEmpty()} ${it.unitNotation}".trim() })
        }
        // The scaling button opens the scaling explanation for the recipe at its current serving size.
        val context = LocalContext.current
        // Only a single quantity supplies a serving count, truncated to Int. A range or a missing
        // value sends 0. The intent is built from the action name and this info.
        TextButton(onClick = {
            val servingSize = recipe.statsViewModel.servingSizeViewModel
            val info = ServingSizeDetailInfo(recipeId, (servingSize.value as? QuantityValueViewModel)?.value?.toInt() ?: 0, servingSize.variantClusterId, servingSize.isScalingEnabled)
            context.startActivity(buildActionIntentWithDefaults(context, "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION", info))
        }) { Text(stringResource(R.string.tmde_customer_recipe_scaling_button_adjustservingsize)) }
        // A tap passes the screen's recipeId.
        Button(onClick = { onCookTodayClicked(recipeId) }) { Text("Cook today") }
    }
}

/** The expanded bottom panel over the content, closed by its own close button. */
@Composable
fun BottomPanelOverlayContent(
    viewState: LoadingUIState<RecipeDetailsUiModel>,
    onBottomPanelDismissed: () -> Unit,
    onCookTodayClicked: (String) -> Unit,
    onServingSizeSelectionClicked: () -> Unit,
    recipeId: String,
) {
    // The overlay uses the app theme's primary surface colour, so it covers the content below.
    Column(Modifier.fillMaxWidth().background(appColors().surface.primary)) {
        IconButton(onClick = onBottomPanelDismissed) { Icon(Icons.Filled.Close, contentDescription = "Close") }
        PanelContentLambdas(viewState, onCookTodayClicked, onServingSizeSelectionClicked, recipeId)
    }
}

/** The bar of the recipe's actions shown once the header has scrolled away. */
@Composable
fun BottomActionBarContent(
    paddingValues: PaddingValues,
    layoutDirection: LayoutDirection,
    isPlanned: Boolean,
    onCookTodayClicked: () -> Unit,
    onMoreClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    colors: BottomBarColors,
) {
    // Start, end and bottom insets keep the bar's buttons clear of the system bars. No top padding
    // is added.
    Row(
        Modifier.fillMaxWidth().background(colors.container).padding(
            start = paddingValues.calculateStartPadding(layoutDirection),
            end = paddingValues.calculateEndPadding(layoutDirection),
            bottom = paddingValues.calculateBottomPadding(),
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Cook today is disabled once the recipe is planned.
        TextButton(onClick = onCookTodayClicked, enabled = !isPlanned) { Text("Cook today", color = colors.content) }
        IconButton(onClick = onMoreClicked) { Icon(Icons.Filled.MoreVert, contentDescription = "More", tint = colors.content) }
    }
}

/** The top bar: close, the recipe's title once the header has scrolled away, and its overflow menu. */
@Composable
fun RecipeDetailTopBarContent(
    isOverflowMenuVisible: MutableState<Boolean>,
    recipe: RecipeDetailsUiModel?,
    onCloseClicked: () -> Unit,
    scrollOffset: MutableIntState,
    presenter: RecipeDetailsPresenter,
    recipeId: String,
    screenState: State<RecipeUiState>,
) {
    // The content description lets accessibility services and tests pick out the bar.
    Row(Modifier.fillMaxWidth().semantics { contentDescription = "Recipe top bar" }) {
        IconButton(onClick = onCloseClicked) { Icon(Icons.Filled.Close, contentDescription = "Close") }
        // The title shows only once the offset is above 0. At the top, the bar holds just the
        // close button, since the header shows the title itself.
        if (recipe != null && scrollOffset.intValue > 0) {
            Text(recipe.title, Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold)
        }
    }
}
