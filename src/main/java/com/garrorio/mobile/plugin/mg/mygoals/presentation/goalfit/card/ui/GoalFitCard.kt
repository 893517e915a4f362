/*
 * Renders a goal-fit section: a title, then either a shimmer skeleton while loading or a score
 * card. The card's header shows a rating flag, a label and a tactic, and its body expands to show
 * insights and fast facts. GoalFitCardSection gets a GoalFitViewModel for a recipe id, collects
 * its UI state and owns the expanded flag. That flag passes down through GoalFitCardComposable to
 * GoalFitCard, which reports toggles back through a callback. On tablets the card starts expanded,
 * cannot be collapsed and shows no chevron. DetailItem draws one fast fact as a rating arrow
 * beside its label.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.isTablet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.GoalFitViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.GoalFitScoreCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.GoalFitUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.UiFastFact
import a_plugin.AppTheme
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.MyGoalsTheme

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Draws one fast fact as a small arrow and its label. Inside this file it is only called for facts
 * whose label is non-null, so the empty-string fallback for the label is not reached from here.
 */
@Composable
private fun DetailItem(
    fact: UiFastFact,
) {
    // Picks the arrow direction from the rating: GOOD points up, MODERATE right and POOR down. A
    // fact with no rating gets the same right arrow as MODERATE.
    val iconRes =
        when (fact.rating) {
            GoalFitScoreCard.GOOD -> R.drawable.ic_arrow_up
            GoalFitScoreCard.MODERATE -> R.drawable.ic_arrow_right
            GoalFitScoreCard.POOR -> R.drawable.ic_arrow_down
            null -> R.drawable.ic_arrow_right
        }
    // Only the arrow takes the rating colour. The label text is always drawn in
    // AppTheme.colors.content.primary.
    val labelColor =
        when (fact.rating) {
            GoalFitScoreCard.GOOD -> AppTheme.colors.content.success
            GoalFitScoreCard.MODERATE -> AppTheme.colors.content.warning
            GoalFitScoreCard.POOR -> AppTheme.colors.content.negative
            // A null rating tints the arrow with the primary content colour, the same colour the
            // label uses, so an unrated fact looks neutral.
            null -> AppTheme.colors.content.primary
        }
    Row(
        modifier =
            Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.spacing_0_75s),
                    end = dimensionResource(id = R.dimen.spacing_1s),
                ).padding(vertical = dimensionResource(id = R.dimen.spacing_0_5s)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconRes),
            modifier =
                Modifier
                    .size(dimensionResource(R.dimen.size_16x16))
                    .testTag("goal_fit_card_fast_fact_icon_tag"),
            contentDescription = null,
            tint = labelColor,
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_0_25s)))
        Text(
            modifier =
                Modifier
                    .testTag("goal_fit_card_fast_fact_tag"),
            text = fact.label ?: "",
            style = AppTheme.typography.label,
            color = AppTheme.colors.content.primary,
        )
    }
}

/**
 * Draws the card itself. It is stateless about expansion: the caller owns isExpanded and changes
 * it through onExpandClick. FlowRow is the reason for the experimental layout opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun GoalFitCard(
    label: String,
    card: GoalFitScoreCard,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    onExpandClick: (Boolean) -> Unit,
    fastFacts: List<UiFastFact>? = null,
    insights: String? = null,
    tacticTitle: String? = null,
) {
    // Passing this remembered source to clickable together with a null indication makes the whole
    // card clickable without any ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // The tween is remembered so every recomposition hands animateContentSize the same 300 ms
    // linear spec. The spec animates the card's height when the body appears or disappears.
    val sizeAnimationSpec = remember { tween<IntSize>(durationMillis = 300, easing = LinearEasing) }
    // The chevron turns from 0 to 180 degrees as the card expands, so the caret points down when
    // collapsed and up when expanded, using the default float animation spec.
    val chevronRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "chevronRotation",
    )
    val isTablet = isTablet()
    // The card can toggle only if it has something to reveal: insights, or at least one fast fact.
    // A list whose facts all have null labels still counts here, so expanding it shows an empty
    // row.
    val collapsible = insights != null || !fastFacts.isNullOrEmpty()
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .animateContentSize(animationSpec = sizeAnimationSpec)
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.radius_r)))
                .background(Color.White)
                .then(if (isTablet) modifier else modifier.border(1.dp, AppTheme.colors.border.subtle, RoundedCornerShape(dimensionResource(id = R.dimen.radius_r))))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    // On tablets the card cannot be collapsed
                    if (collapsible && !isTablet) onExpandClick(!isExpanded)
                },
    ) {
        // The header takes its background from the rating. On tablets it is also clipped to the
        // card's corner radius.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(if (isTablet) Modifier.clip(RoundedCornerShape(dimensionResource(id = R.dimen.radius_r))) else Modifier)
                    .background(card.getBackground()),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.spacing_2s)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 52 dp white rounded tile holds the flag icon, which is tinted with the
                // rating's colour.
                Box(
                    modifier =
                        Modifier
                            .size(52.dp)
                            .background(Color.White, RoundedCornerShape(dimensionResource(id = R.dimen.radius_0_5r))),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_flag),
                        modifier =
                            Modifier
                                .size(dimensionResource(R.dimen.size_32x32))
                                .testTag("goal_fit_card_icon_tag"),
                        contentDescription = null,
                        tint = card.getColor(),
                    )
                }
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1_5s)))
                // The weight lets the text column take all width left after the icon tile and the
                // optional chevron, so long labels wrap instead of pushing the chevron off the
                // card.
                Column(
                    modifier =
                        Modifier
                            .weight(1f),
                ) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
                    Text(
                        modifier =
                            Modifier
                                .testTag("goal_fit_card_title_tag"),
                        text = label,
                        style = AppTheme.typography.subtitle,
                        color = AppTheme.colors.content.secondary,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
                    Text(
                        modifier =
                            Modifier
                                .testTag("goal_fit_card_tactic_tag"),
                        text = tacticTitle ?: "",
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.content.secondary,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
                }
                // The chevron uses the same condition as the click handler, so it appears only
                // when a tap actually toggles the card.
                if (collapsible && !isTablet) {
                    Icon(
                        painter = painterResource(R.drawable.ic_caret_down),
                        modifier =
                            Modifier
                                .size(dimensionResource(R.dimen.size_16x16))
                                .rotate(chevronRotation)
                                .testTag("goal_fit_card_chevron_tag"),
                        contentDescription = null,
                        tint = AppTheme.colors.content.secondary,
                    )
                }
            }
        }

        // The body is composed only while expanded. Its appearance and removal are what
        // animateContentSize animates.
        if (isExpanded) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                        .padding(top = dimensionResource(R.dimen.spacing_2s))
                        .then(if (isTablet) Modifier else Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s))),
            ) {
                // Insights section (first)
                if (insights != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_sparkle_stars),
                            modifier =
                                Modifier
                                    .size(dimensionResource(R.dimen.size_20x20))
                                    .testTag("goal_fit_card_sparkle_icon_tag"),
                            contentDescription = null,
                            tint = AppTheme.colors.content.secondary,
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1s)))
                        Text(
                            modifier = Modifier.testTag("goal_fit_card_insight_title_tag"),
                            text = stringResource(id = com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_goalfit_label_insight),
                            style = AppTheme.typography.subtitle,
                            color = AppTheme.colors.content.secondary,
                        )
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
                    Text(
                        modifier = Modifier.testTag("goal_fit_card_insights_tag"),
                        text = insights,
                        style = AppTheme.typography.bodySmall,
                        color = AppTheme.colors.content.secondary,
                    )
                    // The gap after the insights is added only when fast facts follow, so an
                    // insights-only body ends flush with its padding.
                    if (!fastFacts.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
                    }
                }

                // Fast facts FlowRow section (second)
                if (!fastFacts.isNullOrEmpty()) {
                    // The divider and its spacer separate the two sections only when both exist.
                    // With insights and two facts, the order is insights text, 1.5s spacer,
                    // divider, 1.5s spacer, then the facts row.
                    if (insights != null) {
                        HorizontalDivider(thickness = 1.dp, color = AppTheme.colors.border.subtle)
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
                    }
                    // FlowRow wraps the fact items onto further lines when they do not fit across
                    // the card's width.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        fastFacts.forEach {
                            // Facts without a label are skipped entirely, including their arrow.
                            if (it.label != null) {
                                DetailItem(fact = it)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds the section title above either the skeleton or the card. When isLoading is false, card must
 * be non-null, because the !! on it throws otherwise.
 */
@Composable
internal fun GoalFitCardComposable(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isExpanded: Boolean = false,
    setIsExpanded: (Boolean) -> Unit,
    card: GoalFitScoreCard? = GoalFitScoreCard.GOOD,
    fastFacts: List<UiFastFact>? = null,
    insights: String? = null,
    tacticTitle: String? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            modifier = Modifier.testTag("goal_fit_title_tag"),
            text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_goalfit_title_section),
            style = AppTheme.typography.title,
            color = AppTheme.colors.content.primary,
        )
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.spacing_2s)))
        // While loading, the skeleton receives the same expanded flag and setter, so the expansion
        // state carries over when real content replaces it.
        if (isLoading) {
            ProvideShimmerProgress {
                GoalFitSkeleton(isExpanded, setIsExpanded)
            }
        } else {
            GoalFitCard(
                label = card!!.getDefaultLabel(),
                card = card,
                isExpanded = isExpanded,
                onExpandClick = setIsExpanded,
                fastFacts = fastFacts,
                insights = insights,
                tacticTitle = tacticTitle ?: "",
            )
        }
    }
}

/**
 * Entry point for a recipe's goal-fit section. The view model is resolved through Koin with
 * recipeId as its parameter.
 */
@Composable
fun GoalFitCardSection(
    recipeId: String,
    modifier: Modifier = Modifier,
) {
    val viewModel = koinViewModel<GoalFitViewModel>(parameters = { parametersOf(recipeId) })
    // The state is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val isTablet = isTablet()
    // Tablets show the card expanded from the start
    var isExpanded by remember { mutableStateOf(isTablet) }
    MyGoalsTheme {
        // Each UI state picks what to draw. Hidden draws nothing at all, not even the section
        // title.
        when (val state = uiState) {
            is GoalFitUiState.Loading ->
                GoalFitCardComposable(
                    modifier = modifier,
                    isLoading = true,
                    isExpanded = isExpanded,
                    setIsExpanded = { isExpanded = it },
                )
            is GoalFitUiState.Success ->
                GoalFitCardComposable(
                    modifier = modifier,
                    isLoading = false,
                    isExpanded = isExpanded,
                    setIsExpanded = { isExpanded = it },
                    card = state.score,
                    fastFacts = state.fastFacts,
                    insights = state.insights,
                    tacticTitle = state.tacticTitle,
                )
            is GoalFitUiState.Hidden -> Unit
        }
    }
}
