/*
 * Renders the meal-analysis result screen in Compose from a UiMealAnalysisState and hands every
 * user action back through callbacks instead of changing that state itself.
 * DishIdentificationResult chooses between an error card and a column of three parts: a top bar, a
 * scrolling body and, outside view mode, a bottom bar. While the state is loading, skeletons take
 * the place of the body content. The private section composables all read the same state object,
 * and each draws one part: the title, assessment, score gauge, fast facts, calories, bullet lists
 * and a recipe slider. Flags held locally with remember drive the close-confirmation popup, the
 * photo-source sheet and the recipe context menu, and the previews build a sample state for the
 * same entry point.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables

import a_plugin.AppTheme
import a_plugin.BackButton

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.Line
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonStyle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.UiUtils
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.VerticalGap
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.thenOnTrue
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.Gauge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeNeedle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.mealanalysis.DishIdentificationResultBottomBarSkeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.mealanalysis.DishIdentificationResultContentSkeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ContextMenuBottomSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisPhotoSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisPhotoSourceSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform.rememberMealAnalysisPhotoPicker
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.AlternativeRecipe
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiFastFacts
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiMealAnalysisScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiMealAnalysisState
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading

import kotlin.random.Random

/**
 * Shared image URL for the preview state and for both preview recipes.
 */
private const val PREVIEW_IMAGE_URL = "https://images.cdn.example/alternative-recipe.jpg"

/**
 * Entry point of the screen. The only state kept here is whether the close popup and the
 * photo-source sheet are open. The caller owns all result data and must pass a new
 * UiMealAnalysisState for any change to appear, including the checkbox mark and the button's
 * loading look.
 */
@Composable
fun DishIdentificationResult(
    modifier: Modifier = Modifier,
    isViewMode: Boolean = false,
    mealAnalysisUiState: UiMealAnalysisState,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onHomeCooked: () -> Unit,
    handleHomeCooked: (String) -> Unit,
    onUploadPhoto: (String, MealAnalysisPhotoData) -> Unit,
    onOpenTips: () -> Unit,
    onRecipeClick: (String) -> Unit,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
) {
    // Visibility of the close-confirmation popup. Only backHandler sets it, outside view mode, and
    // each popup button and the popup's dismissal clear it.
    val showCloseDialog = remember { mutableStateOf(false) }
    // One lambda serves both the back route and the top bar's navigation icon, so both follow the
    // same view-mode rule.
    val backHandler = {
        // Outside view mode, going back asks for confirmation first.
        if (isViewMode) {
            onBack()
        } else {
            // This only opens the popup; onClose runs later, and only from the popup's close
            // button.
            showCloseDialog.value = true
        }
    }
    // The back route receives the same backHandler that the top bar gets for its navigation icon.
    BackButton(backHandler, false)
    // Whether the photo-source sheet is shown. Tapping the photo section sets it; the sheet's own
    // dismiss and both picker outcomes clear it.
    val showPhotoSourceSheet = remember { mutableStateOf(false) }
    // Resolved here during composition because stringResource is a composable call and cannot run
    // inside the click lambda that later passes this text to handleHomeCooked.
    val errorMessage = stringResource(
        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_error_generic
    )
    // On a successful pick, the sheet flag is cleared first, and then the preview URI and the
    // photo data go to onUploadPhoto.
    val picker = rememberMealAnalysisPhotoPicker(
        { previewUri: String, data: MealAnalysisPhotoData ->
            showPhotoSourceSheet.value = false
            onUploadPhoto(previewUri, data)
        },
        // A failed pick only hides the sheet. The Throwable reaches neither onError nor the
        // screen.
        { _ -> showPhotoSourceSheet.value = false }
    )
    // Maps the chosen source to exactly one picker action. It does not hide the sheet; that
    // happens only when the picker reports success or failure.
    val selectSource = { source: MealAnalysisPhotoSource ->
        when (source) {
            MealAnalysisPhotoSource.CAMERA -> picker.openCamera()
            MealAnalysisPhotoSource.PHOTO_LIBRARY -> picker.openPhotoLibrary()
            MealAnalysisPhotoSource.BROWSE -> picker.openFileExplorer()
        }
    }
    // The whole screen, including the skeleton placeholders used while loading, sits inside
    // ProvideShimmerProgress, and so do the popup and the sheet.
    ProvideShimmerProgress {
        val stateError = mealAnalysisUiState.errorMessage
        // A non-blank error replaces the entire column, top bar and bottom bar included, so in
        // this state only the back route reaches backHandler. A null or blank message falls
        // through to the normal layout.
        if (stateError != null && !stateError.isBlank()) {
            DishIdentificationResultError(mealAnalysisUiState)
        } else {
            Column(modifier = modifier.fillMaxSize()) {
                DishIdentificationResultTopBar(isViewMode, backHandler, onOpenTips)
                // weight(1f) gives the scroll area whatever height the top bar and the bottom bar
                // leave. This keeps the bottom bar fixed below the scrolling content rather than
                // scrolling with it.
                Column(modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth().weight(1f)) {
                    // While loading, the whole body is one content skeleton and none of the
                    // section composables are called.
                    if (mealAnalysisUiState.isLoading) {
                        DishIdentificationResultContentSkeleton()
                    } else {
                        // photoPreviewUrl wins when it is set and image is the fallback, so
                        // photoUrl is still null when both are null.
                        var photoUrl = mealAnalysisUiState.photoPreviewUrl
                        if (photoUrl == null) {
                            photoUrl = mealAnalysisUiState.image
                        }
                        // The photo-click lambda only opens the source sheet; the actual pick and
                        // the upload go through selectSource and the picker callbacks.
                        DishIdentificationResultContent(
                            mealAnalysisUiState, photoUrl, onRecipeClick, { showPhotoSourceSheet.value = true },
                            isViewMode, onError, onSuccess
                        )
                    }
                }
                // In view mode the divider and the bottom bar are left out.
                if (!isViewMode) {
                    // Passing 0 for both draws the divider flush between the scroll area and the bottom bar.
                    DishIdentificationResultLine(0.dp, 0.dp)
                    // The checkbox row calls onHomeCooked, while the log-meal button calls
                    // handleHomeCooked with the pre-resolved generic error text. Both loading
                    // flags come straight from the state.
                    DishIdentificationResultBottomBar(
                        mealAnalysisUiState.isLoading, mealAnalysisUiState.showLoadingButton,
                        mealAnalysisUiState.isHomeCooked, onHomeCooked,
                        { handleHomeCooked(errorMessage) }
                    )
                }
            }
        }
        // The close popup is composed only outside view mode, which is the only mode in which
        // backHandler sets showCloseDialog.
        if (!isViewMode) {
            // All buttons in the popup share the tertiary style.
            val style = PopUpButtonStyle.TERTIARY
            // The flag is cleared before onClose runs, so the popup is already closed if the
            // screen stays composed after the call.
            val closeButton = PopUpButtonConfig(
                stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_close),
                {
                    showCloseDialog.value = false
                    onClose()
                },
                style
            )
            // Cancel only hides the popup and leaves the screen open.
            val cancelButton = PopUpButtonConfig(
                stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_cancel),
                { showCloseDialog.value = false },
                style
            )
            // Visibility is read from showCloseDialog on every recomposition. The trailing lambda
            // clears it on dismissal, just as cancel does.
            PopUp(
                configuration = PopUpConfiguration(
                    showCloseDialog.value,
                    stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_alert_close_title
                    ),
                    stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_alert_close_message
                    ),
                    null, false, closeButton, cancelButton,
                    { showCloseDialog.value = false }
                )
            )
        }
        // The sheet exists only while the flag is set. Its dismiss lambda clears the flag, and
        // selectSource receives the source the user picked.
        if (showPhotoSourceSheet.value) {
            MealAnalysisPhotoSourceSheet({ showPhotoSourceSheet.value = false }, selectSource)
        }
    }
}

/**
 * Result body: the photo section, then a padded column with title, assessment, score, optional
 * fast facts, calorie estimate, optional highlights and tips, and optional alternative recipes.
 */
@Composable
private fun DishIdentificationResultContent(
    state: UiMealAnalysisState,
    photoUrl: String?,
    onRecipeClick: (String) -> Unit,
    onPhotoClick: () -> Unit,
    isViewMode: Boolean = false,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
) {
    // The photo section spans the full width, while the text sections sit in an inner column
    // padded by spacing_2s on the start, end and bottom.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Falls back to state.image when no URL was passed in.
        val image = if (photoUrl == null) state.image else photoUrl
        // Along with the image, the photo section gets the click that opens the source sheet, the
        // loading flag and view mode.
        MealAnalysisPhotoSection(image, onPhotoClick, state.isLoading, Modifier, isViewMode)
        val contentSpacing = dimensionResource(R.dimen.spacing_2s)
        Column(modifier = Modifier.padding(start = contentSpacing, end = contentSpacing, bottom = contentSpacing)) {
            VerticalGap(spacing = dimensionResource(R.dimen.spacing_4s))
            DishIdentificationResultTitle(state)
            DishIdentificationResultAssessment(state)
            DishIdentificationResultScore(state)
            // Fast facts appear only for a non-null, non-empty list, together with the small gap
            // above them and the divider below.
            val fastFacts = state.fastFacts
            if (fastFacts != null && !fastFacts.isEmpty()) {
                VerticalGap(spacing = dimensionResource(R.dimen.spacing_0_25s))
                DishIdentificationResultFastFacts(state)
                DishIdentificationResultLine(contentSpacing, contentSpacing)
            }
            // Always called, but it draws nothing when kcalCalories is null; the divider after it
            // is drawn either way.
            DishIdentificationCalorieEstimate(state)
            DishIdentificationResultLine(contentSpacing, contentSpacing)
            // A null list counts as zero entries.
            val highlights = state.highlights
            val highlightCount = highlights?.size ?: 0
            val howToImprove = state.howToImprove
            val tipCount = howToImprove?.size ?: 0
            // The shared section title appears when either list has entries, and each info block
            // then hides its own title and bullets when its list is null or empty. For example, 2
            // highlights and 0 tips give the section title, one highlight block and an empty
            // padded column.
            if (highlightCount > 0 || tipCount > 0) {
                Text(
                    stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_title
                    ),
                    Modifier.testTag("meal_analysis_result_nutrition_title_tag"),
                    style = AppTheme.typography.sectionTitle,
                )
                DishIdentificationResultInfos(
                    state.isLoading,
                    stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_label_highlights
                    ),
                    state.highlights
                )
                DishIdentificationResultInfos(
                    state.isLoading,
                    stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_label_tips
                    ),
                    state.howToImprove
                )
            }
            // The recipe slider is skipped for a null or empty list, so its context-menu state is
            // never created in that case.
            val alternativeRecipes = state.alternativeRecipes
            if (alternativeRecipes != null && !alternativeRecipes.isEmpty()) {
                DishIdentificationResultRecipes(onRecipeClick, state, onError, onSuccess)
            }
        }
    }
}

@FontScalePreviews
@Composable
private fun DishIdentificationResultPreview() {
    // Five fast facts, each with a rating picked at random from three strings, so the chip arrows
    // and colours can differ between preview renders. The rating string goes unchanged into
    // UiFastFacts, and the fast-facts chip later resolves it with UiMealAnalysisScore.of.
    val fastFacts = ArrayList<UiFastFacts>()
    val ratings = listOf("red", "orange", "green")
    for (index in 0 until 5) {
        val rating = ratings.random(Random)
        val criterion = "Criterion $rating"
        val label = "Label " + rating.uppercase()
        fastFacts.add(UiFastFacts(criterion, rating, label))
    }
    // Two identical long highlights and two identical tips exercise text wrapping and the rule
    // that spaces entries after the first.
    val highlights = ArrayList<String>()
    for (index in 0 until 2) {
        highlights.add("The required time depends on the temperature, fat content and quantity of cream. Take care not to overwhip or the cream will turn into butter. Listen for a change in the mixing sound to indicate cream is whipped.")
    }
    val tips = ArrayList<String>()
    for (index in 0 until 2) {
        tips.add("Allow mixture to cool, serve over ice, top with whipped cream and sprinkle with cinnamon for a refreshing Iced Pumpkin Chai.")
    }
    AppTheme {
        Scaffold { paddingValues ->
            val score = UiMealAnalysisScore.GREAT
            // Both recipes pass the preview URL for both of their image fields.
            val recipes = listOf(
                AlternativeRecipe("1", "Alternative Recipe 1", PREVIEW_IMAGE_URL, PREVIEW_IMAGE_URL),
                AlternativeRecipe("2", "Alternative Recipe 2", PREVIEW_IMAGE_URL, PREVIEW_IMAGE_URL)
            )
            // Positional arguments must follow the UiMealAnalysisState constructor order exactly;
            // a swap between two fields of the same type still compiles and silently moves the
            // value.
            val state = UiMealAnalysisState(
                PREVIEW_IMAGE_URL,
                "Fresh Greek Chicken Bowl",
                "Looks great, Sam!",
                "This Greek chicken bowl is a well-balanced, nutrient-dense meal that supports your weight loss goals perfectly, great choice!",
                "Your Meal Program",
                score,
                fastFacts,
                highlights,
                tips,
                recipes,
                "24.12.2025",
                "31.12.2025",
                "01.01.2025",
                true,
                null,
                null,
                false,
                false,
                null,
                false,
                500,
                2092
            )
            // Calls the public screen outside view mode with no-op callbacks, so the bottom bar
            // and the close popup are composed in the preview.
            DishIdentificationResult(
                Modifier.padding(paddingValues), false, state,
                {}, {}, {}, { _: String -> }, { _: String, _: MealAnalysisPhotoData -> }, {},
                { _: String -> }, { _: String -> }, { _: String -> }
            )
        }
    }
}

/**
 * Shows only the content skeleton inside the theme.
 */
@Composable
private fun DishIdentificationResultLoadingPreview() {
    AppTheme {
        DishIdentificationResultContentSkeleton()
    }
}

/**
 * Draws nothing when kcalCalories is null. In the FlowRow, SpaceBetween puts the title and the
 * value at opposite ends of one line, and the value moves to a second line when the two do not fit
 * side by side.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DishIdentificationCalorieEstimate(state: UiMealAnalysisState) {
    if (state.kcalCalories != null) {
        val spacing = dimensionResource(R.dimen.spacing_1s)
        FlowRow(Modifier.padding(vertical = spacing).fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_calories_title
                ),
                style = AppTheme.typography.sectionTitle,
            )
            // Built by concatenation with the localized unit strings. For kcalCalories 500 and
            // kjCalories 2092, it reads 500, space, the kcal unit, " / ", 2092, space and the kJ
            // unit.
            val calories = state.kcalCalories.toString() + " " +
                stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_unit_kcal
                ) +
                " / " + state.kjCalories + " " +
                stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_unit_kj
                )
            Text(calories, style = AppTheme.typography.body)
        }
    }
}

/**
 * Assessment card: a title plus a sparkle icon tinted with the score colour, and the description
 * below it.
 */
@Composable
private fun DishIdentificationResultAssessment(state: UiMealAnalysisState) {
    // The card uses the primary background colour as its border colour over the highlight
    // background, and it shows the skeleton while state.isLoading is true.
    val borderColor = AppTheme.colors.background.primary
    val padding = PaddingValues(dimensionResource(R.dimen.spacing_2s))
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r))
    val backgroundColor = AppTheme.colors.background.highlight
    Column(Modifier.itemBorder(borderColor, padding, shape, 1.dp, backgroundColor).fillMaxWidth().skeleton(state.isLoading)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            val assessmentTitle = state.assessmentTitle
            // A null title renders as an empty Text. The weighted title still fills the row, so
            // the icon stays at the end.
            val title = assessmentTitle ?: ""
            Text(
                title,
                Modifier.weight(1f).padding(end = dimensionResource(R.dimen.spacing_1s))
                    .testTag("meal_analysis_result_assessment_title_tag"),
                style = AppTheme.typography.subtitle,
            )
            val iconSize = DpSize(dimensionResource(R.dimen.size_24x24), dimensionResource(R.dimen.size_24x24))
            // Tinted with the meal score colour, so the sparkle matches the gauge slice and the
            // score label.
            Icon(
                painterResource(R.drawable.ic_sparkle_stars), "Stars",
                Modifier.size(iconSize.width, iconSize.height).testTag("meal_analysis_result_assessment_icon_tag"),
                state.mealAnalysisScore.getColor()
            )
        }
        val assessmentDescription = state.assessmentDescription
        // The description and its top padding are left out for a null or blank value.
        if (assessmentDescription != null && !assessmentDescription.isBlank()) {
            Text(
                assessmentDescription,
                Modifier.padding(top = dimensionResource(R.dimen.spacing_1s))
                    .testTag("meal_analysis_result_assessment_description_tag"),
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Shows a skeleton while loading. Otherwise it shows the home-cooked checkbox row above the
 * full-width log-meal button.
 */
@Composable
private fun DishIdentificationResultBottomBar(
    isLoading: Boolean,
    showLoadingButton: Boolean,
    isHomeCooked: Boolean,
    onHomeCooked: () -> Unit,
    onLogMeal: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_2s))) {
        if (isLoading) {
            DishIdentificationResultBottomBarSkeleton()
        } else {
            // The row click and the checked control both call onHomeCooked.
            Row(
                Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.spacing_1s))
                    .itemBorder(Color.Transparent, PaddingValues(0.dp), borderWidth = 1.dp)
                    .clickable { onHomeCooked() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Leading spacer, because the row itself has zero inner padding.
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_2s)))
                Text(
                    stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_label_cookedbymyself
                    ),
                    Modifier.weight(1f).testTag("cooked_by_myself_text_tag"),
                    style = AppTheme.typography.label,
                )
                // The checkbox ignores the value it receives and calls onHomeCooked, so its mark
                // changes only when the caller supplies a new isHomeCooked.
                Checkbox(isHomeCooked, { _: Boolean -> onHomeCooked() }, Modifier.testTag("cooked_by_myself_checkbox_tag"))
            }
            // showLoadingButton shows the button loading, otherwise it is enabled.
            val buttonStyle = if (showLoadingButton) Loading else Enabled
            // The click is forwarded without checking showLoadingButton here; whatever the Loading
            // state does to clicks is decided inside FSBTextIconButton.
            FSBTextIconButton(
                { onLogMeal() },
                Modifier.fillMaxWidth().testTag("continue_button_tag"),
                stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_button_logmeal
                ),
                state = buttonStyle,
            )
        }
    }
}

/**
 * The date shown is loggedAt, falling back to createdAt, and the calendar row is left out when
 * both are null. A null title becomes an empty headline.
 */
@Composable
private fun DishIdentificationResultTitle(state: UiMealAnalysisState) {
    val bottomSpacing = dimensionResource(R.dimen.spacing_4s)
    Column(Modifier.padding(bottom = bottomSpacing).skeleton(state.isLoading)) {
        val loggedAt = state.loggedAt
        val date = loggedAt ?: state.createdAt
        val title = state.title ?: ""
        Text(title, Modifier.testTag("meal_analysis_result_title_tag"), style = AppTheme.typography.headline)
        if (date != null) {
            Row(Modifier.padding(top = dimensionResource(R.dimen.spacing_1s)), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(R.drawable.ic_calendar), "Calendar",
                    Modifier.padding(end = dimensionResource(R.dimen.spacing_1s)).testTag("meal_analysis_result_date_icon_tag")
                )
                Text(date, Modifier.testTag("meal_analysis_result_date_text_tag"), style = AppTheme.typography.caption)
            }
        }
    }
}

/**
 * The score card has rounded top corners only, so its bottom edge meets the fast-facts card. That
 * card has square top corners and uses the same score background colour.
 */
@Composable
private fun DishIdentificationResultScore(state: UiMealAnalysisState) {
    val mealAnalysisScore = state.mealAnalysisScore
    val scoreColor = mealAnalysisScore.getColor()
    val backgroundColor = mealAnalysisScore.getBackgroundColor()
    val radius = dimensionResource(R.dimen.radius_2r)
    Column(
        Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.spacing_4s))
            .itemBorder(
                backgroundColor, PaddingValues(dimensionResource(R.dimen.spacing_2s)),
                RoundedCornerShape(topStart = radius, topEnd = radius), borderColor = backgroundColor
            )
            .skeleton(state.isLoading),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The goal-fit row appears only when activeProgram is set. The program name sits beside
        // the title, and the flag icon takes the score colour.
        if (state.activeProgram != null) {
            Row(
                Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.spacing_3s)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(
                            com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_goalfit_title
                        ),
                        Modifier.padding(end = dimensionResource(R.dimen.spacing_1s))
                            .testTag("meal_analysis_result_goal_fit_text_tag"),
                        style = AppTheme.typography.sectionTitle,
                    )
                    Text(
                        state.activeProgram, Modifier.testTag("meal_analysis_result_active_program_text_tag"),
                        style = AppTheme.typography.caption,
                    )
                }
                Icon(
                    painterResource(R.drawable.ic_flag), "Goal Fit",
                    Modifier.size(DpSize(dimensionResource(R.dimen.size_32x32), dimensionResource(R.dimen.size_32x32)))
                        .testTag("meal_analysis_result_goal_fit_icon_tag"),
                    scoreColor
                )
            }
        }
        // The gauge is 60% of the device width wide, and its box is 60% of that high. For a device
        // width of 400 dp, that gives 240 dp by 144 dp.
        val gaugeWidth = UiUtils.getDeviceWidth() * 0.6f
        // Angles of the coloured gauge arc for the score.
        val section = when (mealAnalysisScore) {
            // Each score fills a 60-degree slice of the 180 to 360 range: POOR 180 to 240,
            // MODERATE 240 to 300, and any other score 300 to 360.
            UiMealAnalysisScore.MODERATE -> GaugeSection(240.0f, 300.0f, scoreColor)
            UiMealAnalysisScore.POOR -> GaugeSection(180.0f, 240.0f, scoreColor)
            else -> GaugeSection(300.0f, 360.0f, scoreColor)
        }
        Column(Modifier.width(gaugeWidth).height(gaugeWidth * 0.6f)) {
            // The grey full range comes first and the coloured slice second, so the slice is drawn
            // over its part of the background range.
            val sections = listOf(GaugeSection(180.0f, 360.0f, Color.LightGray), section)
            // The needle sits at the middle of the coloured slice: POOR at 210, halfway between
            // 180 and 240; MODERATE at 270; any other score at 330. Changing a slice needs the
            // matching needle change.
            val needleAngle = when (mealAnalysisScore) {
                UiMealAnalysisScore.MODERATE -> 270.0f
                UiMealAnalysisScore.POOR -> 210.0f
                else -> 330.0f
            }
            Gauge(Modifier.testTag("meal_analysis_result_score_icon_tag"), sections, listOf(GaugeNeedle(needleAngle)), gaugeWidth)
        }
        // The label text comes from the score and uses the same score colour.
        Text(
            mealAnalysisScore.getLabel(),
            Modifier.padding(top = dimensionResource(R.dimen.spacing_1s)).testTag("meal_analysis_result_score_label_tag"),
            scoreColor,
            style = AppTheme.typography.title,
        )
    }
}

/**
 * A bulleted list under a title. The padded column and its skeleton are composed even for a null
 * or empty list, which then leaves only the top spacing.
 */
@Composable
private fun DishIdentificationResultInfos(
    isLoading: Boolean,
    title: String,
    list: List<String>?,
) {
    val topSpacing = dimensionResource(R.dimen.spacing_2s)
    Column(Modifier.padding(top = topSpacing).skeleton(isLoading)) {
        if (list != null && !list.isEmpty()) {
            Text(
                title,
                Modifier.padding(bottom = dimensionResource(R.dimen.spacing_1s)).testTag("meal_analysis_result_info_title_tag"),
                style = AppTheme.typography.sectionTitle,
            )
            list.forEachIndexed { index, info ->
                // Every entry after the first gets a top spacing.
                Row(Modifier.thenOnTrue(index > 0) { padding(top = dimensionResource(R.dimen.spacing_1s)) }) {
                    // The bullet is its own Text with end padding, so when an entry wraps, its
                    // lines stay aligned past the bullet.
                    Text(
                        "\u2022",
                        Modifier.padding(end = dimensionResource(R.dimen.spacing_1s)).testTag("meal_analysis_result_info_prefix_tag"),
                        style = TextStyle.Default,
                    )
                    Text(info, Modifier.testTag("meal_analysis_result_info_text_tag"), style = AppTheme.typography.body)
                }
            }
        }
    }
}

/**
 * A fixed-width tile: the 128x128 image, then a title of at most two lines next to a menu icon.
 */
@Composable
private fun DishIdentificationResultRecipe(
    modifier: Modifier = Modifier,
    recipe: AlternativeRecipe,
    onMenuClick: () -> Unit,
) {
    val imageSize = DpSize(dimensionResource(R.dimen.size_128x128), dimensionResource(R.dimen.size_128x128))
    val imageWidth = imageSize.width
    Column(modifier.width(imageSize.width)) {
        // The image is cropped to fill the square and clipped to rounded corners, and the recipe
        // title doubles as its content description.
        AsyncImage(
            recipe.imageUrl, recipe.title,
            Modifier.padding(bottom = dimensionResource(R.dimen.spacing_1s))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r))).size(imageSize)
                .background(Color.Transparent, RectangleShape),
            contentScale = ContentScale.Crop,
        )
        // The row has the same width as the image, so the weighted title and the icon share
        // exactly the tile width.
        Row(Modifier.width(imageWidth).padding(vertical = dimensionResource(R.dimen.spacing_0_5s))) {
            Text(
                recipe.title,
                Modifier.weight(1f).padding(end = dimensionResource(R.dimen.spacing_1s)),
                style = AppTheme.typography.itemText,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0_5s)))
            // The icon keeps its 20x20 drawing size, while minimumInteractiveComponentSize
            // enlarges its touch target. Its own clickable, with an unbounded ripple of spacing_2s
            // radius, takes taps on the icon instead of the tile's recipe click.
            Icon(
                painterResource(R.drawable.ic_menu_context), null,
                Modifier.size(dimensionResource(R.dimen.size_20x20)).minimumInteractiveComponentSize()
                    .clickable(
                        remember { MutableInteractionSource() },
                        ripple(false, dimensionResource(R.dimen.spacing_2s)),
                        onClick = onMenuClick,
                    )
            )
        }
    }
}

/**
 * A horizontal slider of recipe tiles, plus a context-menu sheet for the tile whose menu icon was
 * tapped.
 */
@Composable
private fun DishIdentificationResultRecipes(
    onRecipeClick: (String) -> Unit,
    state: UiMealAnalysisState,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
) {
    // Id of the recipe whose context menu is open.
    val selectedRecipeId = remember { mutableStateOf<String?>(null) }
    val alternativeRecipes = state.alternativeRecipes
    if (alternativeRecipes != null) {
        val topSpacing = dimensionResource(R.dimen.spacing_4s)
        Column(Modifier.padding(top = topSpacing).skeleton(state.isLoading)) {
            // The slider title and row are drawn only for a non-empty list; the skeleton column
            // around them is composed either way.
            if (!alternativeRecipes.isEmpty()) {
                Text(
                    stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_recipeslider_title
                    ),
                    Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s)),
                    style = AppTheme.typography.sectionTitle,
                )
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(bottom = dimensionResource(R.dimen.spacing_2_5s))) {
                    alternativeRecipes.forEachIndexed { index, recipe ->
                        // Every recipe after the first gets a start spacing.
                        val itemModifier = Modifier.thenOnTrue(index > 0) { padding(start = dimensionResource(R.dimen.spacing_1s)) }
                        // A tile tap opens the recipe by id, while the menu icon only records the
                        // id, which makes the sheet below appear.
                        DishIdentificationResultRecipe(
                            itemModifier.clickable { onRecipeClick(recipe.recipeId) }, recipe,
                            { selectedRecipeId.value = recipe.recipeId }
                        )
                    }
                }
            }
        }
    }
    // sheetVisible starts true and goes to the sheet as its last argument. The fifth lambda sets
    // it to false, and both the error and the success path set it back to true, so the next menu
    // opened starts visible.
    val sheetVisible = remember { mutableStateOf(true) }
    val value = selectedRecipeId.value
    // The sheet exists only while a recipe id is selected, and the first lambda clears that id.
    if (value != null) {
        ContextMenuBottomSheet(
            value,
            { selectedRecipeId.value = null },
            {
                // The error and success texts go to the screen's callbacks, and then the selection
                // is cleared, so the sheet leaves composition.
                onError(it)
                selectedRecipeId.value = null
                sheetVisible.value = true
            },
            {
                onSuccess(it)
                selectedRecipeId.value = null
                sheetVisible.value = true
            },
            { sheetVisible.value = false }, false, sheetVisible.value
        )
    }
}

/**
 * The card joined below the score card: a caption title, then wrapping chips, each with an arrow
 * and a label.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DishIdentificationResultFastFacts(state: UiMealAnalysisState) {
    val backgroundColor = state.mealAnalysisScore.getBackgroundColor()
    val padding = PaddingValues(dimensionResource(R.dimen.spacing_2s))
    val bottomRadius = dimensionResource(R.dimen.radius_2r)
    // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart, so only the bottom
    // corners are rounded, completing the score card above.
    val shape = RoundedCornerShape(0.dp, 0.dp, dimensionResource(R.dimen.radius_2r), bottomRadius)
    Column(Modifier.itemBorder(backgroundColor, padding, shape, borderColor = backgroundColor).fillMaxWidth().skeleton(state.isLoading)) {
        val fastFacts = state.fastFacts
        // Guarded because state.fastFacts is nullable, even though this card is shown only for a
        // non-empty list.
        if (fastFacts != null) {
            Text(
                stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_goalfit_label_fastfacts
                ),
                Modifier.testTag("meal_analysis_result_fast_facts_title_tag"),
                style = AppTheme.typography.caption,
            )
            // Chips wrap to new lines with the same spacing_1_5s gap horizontally and vertically.
            FlowRow(
                Modifier.padding(top = dimensionResource(R.dimen.spacing_2s)),
                Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
                Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
            ) {
                for (facts in fastFacts) {
                    // Each chip's own rating string picks its score, independent of the meal score
                    // that colours the card.
                    val score = UiMealAnalysisScore.of(facts.rating)
                    // POOR points down, GREAT points up, and every other score points right.
                    val arrowIcon = when (score) {
                        UiMealAnalysisScore.POOR -> R.drawable.ic_arrow_down
                        UiMealAnalysisScore.GREAT -> R.drawable.ic_arrow_up
                        else -> R.drawable.ic_arrow_right
                    }
                    val chipShape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r))
                    // Padding order is start, top, end and bottom, which leaves more room after
                    // the label than before the icon.
                    Row(
                        Modifier.clip(chipShape).background(AppTheme.colors.background.primary, RectangleShape)
                            .padding(
                                dimensionResource(R.dimen.spacing_0_5s),
                                dimensionResource(R.dimen.spacing_0_5s),
                                dimensionResource(R.dimen.spacing_1s),
                                dimensionResource(R.dimen.spacing_0_5s)
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(arrowIcon), "Arrow",
                            Modifier.size(DpSize(dimensionResource(R.dimen.size_16x16), dimensionResource(R.dimen.size_16x16)))
                                .testTag("meal_analysis_result_fast_facts_icon_tag"),
                            score.getColor()
                        )
                        Text(
                            facts.label,
                            Modifier.padding(start = dimensionResource(R.dimen.spacing_1s))
                                .testTag("meal_analysis_result_fast_facts_label_tag"),
                            style = AppTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A horizontal divider in the surface divider colour. Line gets zero spacing, so only these top
 * and bottom paddings set its distance from its neighbours.
 */
@Composable
private fun DishIdentificationResultLine(
    topPadding: Dp = dimensionResource(R.dimen.spacing_4s),
    bottomPadding: Dp = dimensionResource(R.dimen.spacing_3s),
) {
    val modifier = Modifier.padding(top = topPadding, bottom = bottomPadding)
    val lineColor = AppTheme.colors.surface.divider
    Line(modifier, lineColor, spacing = 0.dp)
}

@Composable
private fun DishIdentificationResultError(state: UiMealAnalysisState) {
    // The background is the error colour at 10% opacity; the border, icon and text use the
    // negative content colour.
    val errorBackground = AppTheme.colors.background.error.copy(alpha = 0.1f)
    val errorColor = AppTheme.colors.content.negative
    Row(
        Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_2s))
            .itemBorder(
                errorBackground, PaddingValues(dimensionResource(R.dimen.spacing_2s)),
                RoundedCornerShape(dimensionResource(R.dimen.radius_2r)), 1.dp, errorColor
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(R.drawable.ic_error_circle), "Error",
            Modifier.size(dimensionResource(R.dimen.size_32x32)), errorColor
        )
        val errorMessage = state.errorMessage
        // The text is added only for a non-blank message.
        if (errorMessage != null && !errorMessage.isBlank()) {
            Text(
                errorMessage, Modifier.padding(start = dimensionResource(R.dimen.spacing_1s)), errorColor,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * A title bar with a navigation icon and a single action that calls onOpenTips.
 */
@Composable
private fun DishIdentificationResultTopBar(
    isViewMode: Boolean,
    onNavigationClick: () -> Unit,
    onOpenTips: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // The icon is arrow-left in view mode and close otherwise, and both call
        // onNavigationClick.
        DemoTopBar(
            stringResource(
                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_title_analyzemeal
            ),
            if (isViewMode) R.drawable.ic_arrow_left else R.drawable.ic_close,
            onNavigationClick = onNavigationClick,
        ) {
            // The sparkle action is tinted with the accent content colour and has no content
            // description.
            IconButton(onOpenTips, colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.content.accent)) {
                Icon(painterResource(R.drawable.ic_sparkle_stars), null)
            }
        }
    }
}
