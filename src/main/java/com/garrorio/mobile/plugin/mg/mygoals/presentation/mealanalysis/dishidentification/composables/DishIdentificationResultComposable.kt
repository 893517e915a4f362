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
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.DishIdentificationResultTestTags as Tags
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.AlternativeRecipe
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiMealAnalysisScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiMealAnalysisState
import com.garrorio.mobile.plugin.template.R as TemplateR
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading

// The source form of the lowered DishIdentificationResult.kt (kept out), in its layout order.

/**
 * Dish identification screen. A non-blank error shows the error card. Otherwise there is a column
 * with the top bar, a scrolling result body and, outside view mode, a divider and the bottom bar.
 * The close confirmation and the photo source sheet are composed over either case.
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
    // Only the back handlers and the dialog buttons change the close confirmation flag.
    var showCloseDialog by remember { mutableStateOf(false) }
    // Outside view mode, going back asks for confirmation first; the system back and the top bar
    // button follow the same rule.
    val back: () -> Unit = {
        if (isViewMode) {
            onBack()
        } else {
            showCloseDialog = true
        }
    }
    BackButton(back, false)
    // Set by a tap on the photo; cleared by a finished pick, a failed pick or dismissing the sheet.
    var showPhotoSourceSheet by remember { mutableStateOf(false) }
    val errorMessage = stringResource(TemplateR.string.tmde_mobile_mygoals_general_error_generic)
    val picker = rememberMealAnalysisPhotoPicker(
        onPhotoSelected = { previewUri, data ->
            showPhotoSourceSheet = false
            onUploadPhoto(previewUri, data)
        },
        // A failed pick only hides the sheet: the error reaches neither onError nor the screen.
        onFailure = { showPhotoSourceSheet = false },
    )
    ProvideShimmerProgress {
        if (!mealAnalysisUiState.errorMessage.isNullOrBlank()) {
            DishIdentificationResultError(mealAnalysisUiState)
        } else {
            Column(modifier = modifier.fillMaxSize()) {
                DishIdentificationResultTopBar(isViewMode, back, onOpenTips)
                // The scroll area takes the height left between the top bar and the bottom bar.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    // While loading, the skeleton replaces the content; the top and bottom bars stay.
                    if (mealAnalysisUiState.isLoading) {
                        DishIdentificationResultContentSkeleton()
                    } else {
                        DishIdentificationResultContent(
                            state = mealAnalysisUiState,
                            photoUrl = mealAnalysisUiState.photoPreviewUrl ?: mealAnalysisUiState.image,
                            onRecipeClick = onRecipeClick,
                            onPhotoClick = { showPhotoSourceSheet = true },
                            isViewMode = isViewMode,
                            onError = onError,
                            onSuccess = onSuccess,
                        )
                    }
                }
                // In view mode the divider and the bottom bar are left out.
                if (!isViewMode) {
                    DishIdentificationResultLine(0.dp, 0.dp)
                    DishIdentificationResultBottomBar(
                        isLoading = mealAnalysisUiState.isLoading,
                        showLoadingButton = mealAnalysisUiState.showLoadingButton,
                        isHomeCooked = mealAnalysisUiState.isHomeCooked,
                        onHomeCooked = onHomeCooked,
                        // Logging always hands on the localized generic error text.
                        onLogMeal = { handleHomeCooked(errorMessage) },
                    )
                }
            }
        }
        // The close confirmation exists only outside view mode.
        if (!isViewMode) {
            PopUp(
                configuration = PopUpConfiguration(
                    isShown = showCloseDialog,
                    title = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_alert_close_title),
                    body = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_alert_close_message),
                    confirm = PopUpButtonConfig(
                        stringResource(TemplateR.string.tmde_general_button_close),
                        {
                            showCloseDialog = false
                            onClose()
                        },
                        PopUpButtonStyle.TERTIARY,
                    ),
                    dismiss = PopUpButtonConfig(
                        stringResource(TemplateR.string.tmde_general_button_cancel),
                        { showCloseDialog = false },
                        PopUpButtonStyle.TERTIARY,
                    ),
                    onDismiss = { showCloseDialog = false },
                ),
            )
        }
        // The sheet follows its flag alone, in view mode, edit mode and over the error card.
        if (showPhotoSourceSheet) {
            MealAnalysisPhotoSourceSheet(
                onDismiss = { showPhotoSourceSheet = false },
                onOptionClicked = { source ->
                    when (source) {
                        MealAnalysisPhotoSource.CAMERA -> picker.openCamera()
                        MealAnalysisPhotoSource.PHOTO_LIBRARY -> picker.openPhotoLibrary()
                        MealAnalysisPhotoSource.BROWSE -> picker.openFileExplorer()
                    }
                },
            )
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
    Column(modifier = Modifier.fillMaxWidth()) {
        MealAnalysisPhotoSection(
            url = photoUrl ?: state.image,
            onUploadPhoto = onPhotoClick,
            enabled = state.isLoading,
            showButton = isViewMode,
        )
        val contentSpacing = dimensionResource(R.dimen.spacing_2s)
        Column(modifier = Modifier.padding(start = contentSpacing, end = contentSpacing, bottom = contentSpacing)) {
            VerticalGap(spacing = dimensionResource(R.dimen.spacing_4s))
            DishIdentificationResultTitle(state)
            DishIdentificationResultAssessment(state)
            DishIdentificationResultScore(state)
            // Fast facts and their divider show only for a non-empty list.
            if (!state.fastFacts.isNullOrEmpty()) {
                VerticalGap(spacing = dimensionResource(R.dimen.spacing_0_25s))
                DishIdentificationResultFastFacts(state)
                DishIdentificationResultLine(contentSpacing, contentSpacing)
            }
            DishIdentificationCalorieEstimate(state)
            DishIdentificationResultLine(contentSpacing, contentSpacing)
            // The heading shows when either list has entries; each list hides itself when empty.
            if ((state.highlights?.size ?: 0) > 0 || (state.howToImprove?.size ?: 0) > 0) {
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_title),
                    modifier = Modifier.testTag(Tags.MEAL_ANALYSIS_RESULT_NUTRITION_TITLE_TAG),
                    style = AppTheme.typography.sectionTitle,
                )
                DishIdentificationResultInfos(
                    state.isLoading,
                    stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_label_highlights),
                    state.highlights,
                )
                DishIdentificationResultInfos(
                    state.isLoading,
                    stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_label_tips),
                    state.howToImprove,
                )
            }
            if (!state.alternativeRecipes.isNullOrEmpty()) {
                DishIdentificationResultRecipes(onRecipeClick, state, onError, onSuccess)
            }
        }
    }
}

/**
 * The calorie row appears only when kcalCalories is set; the value wraps below the title when the
 * width runs out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DishIdentificationCalorieEstimate(state: UiMealAnalysisState) {
    if (state.kcalCalories != null) {
        FlowRow(
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.spacing_1s))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_calories_title),
                style = AppTheme.typography.sectionTitle,
            )
            // For example, 500 kcal and 2092 kJ read "500 kcal / 2092 kJ".
            val calories = state.kcalCalories.toString() + " " +
                stringResource(TemplateR.string.tmde_mobile_mygoals_general_unit_kcal) +
                " / " + state.kjCalories + " " +
                stringResource(TemplateR.string.tmde_mobile_mygoals_general_unit_kj)
            Text(text = calories, style = AppTheme.typography.body)
        }
    }
}

/**
 * Assessment card: a title plus a sparkle icon tinted with the score colour, and the description
 * below it.
 */
@Composable
private fun DishIdentificationResultAssessment(state: UiMealAnalysisState) {
    Column(
        modifier = Modifier
            .itemBorder(
                AppTheme.colors.background.primary,
                PaddingValues(dimensionResource(R.dimen.spacing_2s)),
                RoundedCornerShape(dimensionResource(R.dimen.radius_2r)),
                1.dp,
                AppTheme.colors.background.highlight,
            )
            .fillMaxWidth()
            .skeleton(state.isLoading),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // A null title renders as an empty text.
            Text(
                text = state.assessmentTitle ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.spacing_1s))
                    .testTag(Tags.MEAL_ANALYSIS_RESULT_ASSESSMENT_TITLE_TAG),
                style = AppTheme.typography.subtitle,
            )
            Icon(
                painter = painterResource(R.drawable.ic_sparkle_stars),
                contentDescription = "Stars",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.size_24x24), dimensionResource(R.dimen.size_24x24))
                    .testTag(Tags.MEAL_ANALYSIS_RESULT_ASSESSMENT_ICON_TAG),
                tint = state.mealAnalysisScore.getColor(),
            )
        }
        val assessmentDescription = state.assessmentDescription
        if (!assessmentDescription.isNullOrBlank()) {
            Text(
                text = assessmentDescription,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.spacing_1s))
                    .testTag(Tags.MEAL_ANALYSIS_RESULT_ASSESSMENT_DESCRIPTION_TAG),
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Bottom bar for edit mode. While loading it shows only a skeleton. Otherwise it shows the
 * home-cooked row and the full-width log-meal button.
 */
@Composable
private fun DishIdentificationResultBottomBar(
    isLoading: Boolean,
    showLoadingButton: Boolean,
    isHomeCooked: Boolean,
    onHomeCooked: () -> Unit,
    onLogMeal: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.spacing_2s)),
    ) {
        if (isLoading) {
            DishIdentificationResultBottomBarSkeleton()
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_1s))
                    .itemBorder(itemBackgroundColor = Color.Transparent, padding = PaddingValues(0.dp), borderWidth = 1.dp)
                    .clickable { onHomeCooked() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_2s)))
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_label_cookedbymyself),
                    modifier = Modifier
                        .weight(1f)
                        .testTag(Tags.COOKED_BY_MYSELF_TEXT_TAG),
                    style = AppTheme.typography.label,
                )
                // The new checked value is ignored: the checked state always comes from
                // isHomeCooked.
                Checkbox(
                    checked = isHomeCooked,
                    onCheckedChange = { onHomeCooked() },
                    modifier = Modifier.testTag(Tags.COOKED_BY_MYSELF_CHECKBOX_TAG),
                )
            }
            FSBTextIconButton(
                onClick = { onLogMeal() },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(Tags.CONTINUE_BUTTON_TAG),
                text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_button_logmeal),
                state = if (showLoadingButton) Loading else Enabled,
            )
        }
    }
}

/**
 * Headline title, then a date row with a calendar icon whenever a date is known.
 */
@Composable
private fun DishIdentificationResultTitle(state: UiMealAnalysisState) {
    Column(
        modifier = Modifier
            .padding(bottom = dimensionResource(R.dimen.spacing_4s))
            .skeleton(state.isLoading),
    ) {
        // loggedAt takes precedence over createdAt. With both null, the date row is left out.
        val date = state.loggedAt ?: state.createdAt
        Text(
            text = state.title ?: "",
            modifier = Modifier.testTag(Tags.MEAL_ANALYSIS_RESULT_TITLE_TAG),
            style = AppTheme.typography.headline,
        )
        if (date != null) {
            Row(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_1s)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_calendar),
                    contentDescription = "Calendar",
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.spacing_1s))
                        .testTag(Tags.MEAL_ANALYSIS_RESULT_DATE_ICON_TAG),
                )
                Text(
                    text = date,
                    modifier = Modifier.testTag(Tags.MEAL_ANALYSIS_RESULT_DATE_TEXT_TAG),
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Score card: an optional goal-fit header, the half-circle gauge and the score label. Every colour
 * comes from mealAnalysisScore.
 */
@Composable
private fun DishIdentificationResultScore(state: UiMealAnalysisState) {
    val mealAnalysisScore = state.mealAnalysisScore
    val scoreColor = mealAnalysisScore.getColor()
    val backgroundColor = mealAnalysisScore.getBackgroundColor()
    val radius = dimensionResource(R.dimen.radius_2r)
    // Only the top corners are rounded: the fast facts block below closes the card off.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.spacing_4s))
            .itemBorder(
                itemBackgroundColor = backgroundColor,
                padding = PaddingValues(dimensionResource(R.dimen.spacing_2s)),
                borderShape = RoundedCornerShape(topStart = radius, topEnd = radius),
                borderColor = backgroundColor,
            )
            .skeleton(state.isLoading),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The goal-fit header with the program name and flag shows only when activeProgram is set.
        if (state.activeProgram != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_3s)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_goalfit_title),
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.spacing_1s))
                            .testTag(Tags.MEAL_ANALYSIS_RESULT_GOAL_FIT_TEXT_TAG),
                        style = AppTheme.typography.sectionTitle,
                    )
                    Text(
                        text = state.activeProgram,
                        modifier = Modifier.testTag(Tags.MEAL_ANALYSIS_RESULT_ACTIVE_PROGRAM_TEXT_TAG),
                        style = AppTheme.typography.caption,
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.ic_flag),
                    contentDescription = "Goal Fit",
                    modifier = Modifier
                        .size(DpSize(dimensionResource(R.dimen.size_32x32), dimensionResource(R.dimen.size_32x32)))
                        .testTag(Tags.MEAL_ANALYSIS_RESULT_GOAL_FIT_ICON_TAG),
                    tint = scoreColor,
                )
            }
        }
        // The gauge is 60% of the device width, and its box is 0.6 of that tall.
        val gaugeWidth = UiUtils.getDeviceWidth() * 0.6f
        // The grey track spans the half circle, 180° to 360°; the score's arc is one third of it
        // (POOR 180–240, MODERATE 240–300, any other 300–360) and the needle points at its middle.
        val section = when (mealAnalysisScore) {
            UiMealAnalysisScore.MODERATE -> GaugeSection(240.0f, 300.0f, scoreColor)
            UiMealAnalysisScore.POOR -> GaugeSection(180.0f, 240.0f, scoreColor)
            else -> GaugeSection(300.0f, 360.0f, scoreColor)
        }
        val needleAngle = when (mealAnalysisScore) {
            UiMealAnalysisScore.MODERATE -> 270.0f
            UiMealAnalysisScore.POOR -> 210.0f
            else -> 330.0f
        }
        Column(
            modifier = Modifier
                .width(gaugeWidth)
                .height(gaugeWidth * 0.6f),
        ) {
            Gauge(
                modifier = Modifier.testTag(Tags.MEAL_ANALYSIS_RESULT_SCORE_ICON_TAG),
                sections = listOf(GaugeSection(180.0f, 360.0f, Color.LightGray), section),
                needles = listOf(GaugeNeedle(needleAngle)),
                size = gaugeWidth,
            )
        }
        Text(
            text = mealAnalysisScore.getLabel(),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.spacing_1s))
                .testTag(Tags.MEAL_ANALYSIS_RESULT_SCORE_ICON_LABEL_TAG),
            color = scoreColor,
            style = AppTheme.typography.title,
        )
    }
}

/**
 * Titled bullet list. A null or empty list leaves only the skeleton-wrapped padding and no title.
 */
@Composable
private fun DishIdentificationResultInfos(isLoading: Boolean, title: String, list: List<String>?) {
    Column(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.spacing_2s))
            .skeleton(isLoading),
    ) {
        if (!list.isNullOrEmpty()) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.spacing_1s))
                    .testTag(Tags.MEAL_ANALYSIS_RESULT_INFO_TITLE_TAG),
                style = AppTheme.typography.sectionTitle,
            )
            list.forEachIndexed { index, info ->
                // Every entry after the first gets a top spacing.
                Row(modifier = Modifier.thenOnTrue(index > 0) { padding(top = dimensionResource(R.dimen.spacing_1s)) }) {
                    Text(
                        text = "\u2022",
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.spacing_1s))
                            .testTag(Tags.MEAL_ANALYSIS_RESULT_INFO_PREFIX_TAG),
                        style = TextStyle.Default,
                    )
                    Text(
                        text = info,
                        modifier = Modifier.testTag(Tags.MEAL_ANALYSIS_RESULT_INFO_TEXT_TAG),
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}

/**
 * Recipe card as wide as its 128x128 image. The title takes up to two lines with an ellipsis. The
 * 20x20 menu icon is enlarged to the minimum interactive size and calls onMenuClick.
 */
@Composable
private fun DishIdentificationResultRecipe(
    modifier: Modifier = Modifier,
    recipe: AlternativeRecipe,
    onMenuClick: () -> Unit,
) {
    val imageSize = DpSize(dimensionResource(R.dimen.size_128x128), dimensionResource(R.dimen.size_128x128))
    Column(modifier = modifier.width(imageSize.width)) {
        AsyncImage(
            model = recipe.imageUrl,
            contentDescription = recipe.title,
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.spacing_1s))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
                .size(imageSize)
                .background(Color.Transparent, RectangleShape),
            contentScale = ContentScale.Crop,
        )
        Row(
            modifier = Modifier
                .width(imageSize.width)
                .padding(vertical = dimensionResource(R.dimen.spacing_0_5s)),
        ) {
            Text(
                text = recipe.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.spacing_1s)),
                style = AppTheme.typography.itemText,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0_5s)))
            Icon(
                painter = painterResource(R.drawable.ic_menu_context),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.size_20x20))
                    .minimumInteractiveComponentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = dimensionResource(R.dimen.spacing_2s)),
                        onClick = onMenuClick,
                    ),
            )
        }
    }
}

/**
 * Horizontally scrolling row of alternative recipes. A tap opens the recipe, and the menu icon
 * selects it for the context menu sheet.
 */
@Composable
private fun DishIdentificationResultRecipes(
    onRecipeClick: (String) -> Unit,
    state: UiMealAnalysisState,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
) {
    // Id of the recipe whose context menu is open.
    var selectedRecipeId by remember { mutableStateOf<String?>(null) }
    val alternativeRecipes = state.alternativeRecipes
    if (alternativeRecipes != null) {
        Column(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.spacing_4s))
                .skeleton(state.isLoading),
        ) {
            if (alternativeRecipes.isNotEmpty()) {
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_recipeslider_title),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s)),
                    style = AppTheme.typography.sectionTitle,
                )
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .padding(bottom = dimensionResource(R.dimen.spacing_2_5s)),
                ) {
                    alternativeRecipes.forEachIndexed { index, recipe ->
                        // Every recipe after the first gets a start spacing.
                        DishIdentificationResultRecipe(
                            modifier = Modifier
                                .thenOnTrue(index > 0) { padding(start = dimensionResource(R.dimen.spacing_1s)) }
                                .clickable { onRecipeClick(recipe.recipeId) },
                            recipe = recipe,
                            onMenuClick = { selectedRecipeId = recipe.recipeId },
                        )
                    }
                }
            }
        }
    }
    // Starts true and is set back to true after each result, so every new selection opens the
    // sheet visible; hiding it keeps the selection.
    var sheetVisible by remember { mutableStateOf(true) }
    // The sheet exists only while a recipe id is selected.
    val selected = selectedRecipeId
    if (selected != null) {
        ContextMenuBottomSheet(
            id = selected,
            onDismiss = { selectedRecipeId = null },
            onError = {
                onError(it)
                selectedRecipeId = null
                sheetVisible = true
            },
            onSuccess = {
                onSuccess(it)
                selectedRecipeId = null
                sheetVisible = true
            },
            onRemoved = { sheetVisible = false },
            isSheetVisible = sheetVisible,
        )
    }
}

/**
 * Fast facts block under the score card: a caption, then one chip per fact with an arrow icon and
 * label.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DishIdentificationResultFastFacts(state: UiMealAnalysisState) {
    val backgroundColor = state.mealAnalysisScore.getBackgroundColor()
    val radius = dimensionResource(R.dimen.radius_2r)
    // Only the bottom corners are rounded, the mirror of the score card above.
    Column(
        modifier = Modifier
            .itemBorder(
                itemBackgroundColor = backgroundColor,
                padding = PaddingValues(dimensionResource(R.dimen.spacing_2s)),
                borderShape = RoundedCornerShape(bottomEnd = radius, bottomStart = radius),
                borderColor = backgroundColor,
            )
            .fillMaxWidth()
            .skeleton(state.isLoading),
    ) {
        val fastFacts = state.fastFacts
        if (fastFacts != null) {
            Text(
                text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_goalfit_label_fastfacts),
                modifier = Modifier.testTag(Tags.MEAL_ANALYSIS_RESULT_FAST_FACTS_TITLE_TAG),
                style = AppTheme.typography.caption,
            )
            FlowRow(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_2s)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
            ) {
                for (facts in fastFacts) {
                    // POOR gets a down arrow, GREAT an up arrow and anything else a right arrow,
                    // tinted with the same score.
                    val score = UiMealAnalysisScore.of(facts.rating)
                    val arrowIcon = when (score) {
                        UiMealAnalysisScore.POOR -> R.drawable.ic_arrow_down
                        UiMealAnalysisScore.GREAT -> R.drawable.ic_arrow_up
                        else -> R.drawable.ic_arrow_right
                    }
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)))
                            .background(AppTheme.colors.background.primary, RectangleShape)
                            .padding(
                                start = dimensionResource(R.dimen.spacing_0_5s),
                                top = dimensionResource(R.dimen.spacing_0_5s),
                                end = dimensionResource(R.dimen.spacing_1s),
                                bottom = dimensionResource(R.dimen.spacing_0_5s),
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(arrowIcon),
                            contentDescription = "Arrow",
                            modifier = Modifier
                                .size(DpSize(dimensionResource(R.dimen.size_16x16), dimensionResource(R.dimen.size_16x16)))
                                .testTag(Tags.MEAL_ANALYSIS_RESULT_FAST_FACTS_ICON_TAG),
                            tint = score.getColor(),
                        )
                        Text(
                            text = facts.label,
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.spacing_1s))
                                .testTag(Tags.MEAL_ANALYSIS_RESULT_FAST_FACTS_LABEL_TAG),
                            style = AppTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Divider line. Defaulted paddings are spacing_4s on top and spacing_3s below.
 */
@Composable
private fun DishIdentificationResultLine(
    topPadding: Dp = dimensionResource(R.dimen.spacing_4s),
    bottomPadding: Dp = dimensionResource(R.dimen.spacing_3s),
) {
    Line(
        modifier = Modifier.padding(top = topPadding, bottom = bottomPadding),
        color = AppTheme.colors.surface.divider,
        spacing = 0.dp,
    )
}

/**
 * Bordered error row with an error icon and the message in the error colour. A blank message
 * leaves only the icon.
 */
@Composable
private fun DishIdentificationResultError(state: UiMealAnalysisState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.spacing_2s))
            .itemBorder(
                AppTheme.colors.background.error.copy(alpha = 0.1f),
                PaddingValues(dimensionResource(R.dimen.spacing_2s)),
                RoundedCornerShape(dimensionResource(R.dimen.radius_2r)),
                1.dp,
                AppTheme.colors.content.negative,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_error_circle),
            contentDescription = "Error",
            modifier = Modifier.size(dimensionResource(R.dimen.size_32x32)),
            tint = AppTheme.colors.content.negative,
        )
        val errorMessage = state.errorMessage
        if (!errorMessage.isNullOrBlank()) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_1s)),
                color = AppTheme.colors.content.negative,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Top bar titled for meal analysis: arrow-left in view mode, close otherwise, with a tips button on
 * the right tinted in the accent colour.
 */
@Composable
private fun DishIdentificationResultTopBar(
    isViewMode: Boolean,
    onNavigationClick: () -> Unit,
    onOpenTips: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        DemoTopBar(
            title = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_title_analyzemeal),
            navigationIconRes = if (isViewMode) R.drawable.ic_arrow_left else R.drawable.ic_close,
            onNavigationClick = onNavigationClick,
        ) {
            IconButton(
                onClick = onOpenTips,
                colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.content.accent),
            ) {
                Icon(painter = painterResource(R.drawable.ic_sparkle_stars), contentDescription = null)
            }
        }
    }
}
