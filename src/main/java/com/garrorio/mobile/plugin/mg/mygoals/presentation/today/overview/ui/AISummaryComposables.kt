/*
 * Builds sample AISummary renderings and the slot content handed to it. Both previews take their
 * title and description from nonFastingDayPage() and pass isHiddenFoodRevealed as true. The second
 * preview also passes an illustration and a full-width button whose click does nothing, through
 * emptyAction.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.empty_illustration
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton

/**
 * Preview and slot content for AISummary. Drawables and dimens come from the imported evromex R,
 * so the template strings need the fully qualified R.
 */
internal object AISummaryComposables {

    /**
     * Only title, description and the revealed flag are given, so the illustration and button slot
     * use AISummary's defaults.
     */
    @Composable
    fun aiSummaryPreview() = AISummary(
        aiSummaryTitle = nonFastingDayPage().aiSummaryTitle,
        aiSummaryDescription = nonFastingDayPage().aiSummaryDescription,
        isHiddenFoodRevealed = true,
    )

    /**
     * The illustration comes from the generated multiplatform Res, not from the Android R.
     */
    @Composable
    fun aiSummaryWithIllustrationPreview() = AISummary(
        aiSummaryTitle = nonFastingDayPage().aiSummaryTitle,
        aiSummaryDescription = nonFastingDayPage().aiSummaryDescription,
        isHiddenFoodRevealed = true,
        aiSummaryIllustrationImage = Res.drawable.empty_illustration,
        addFlexOptionsButtonContent = { addFlexOptionsContent() },
    )

    /**
     * Arguments are positional in this order: click handler, modifier, label. The label is a
     * literal, not a string resource.
     */
    @Composable
    private fun addFlexOptionsContent() = FSBSecondaryTextIconButton(
        ::emptyAction,
        Modifier.fillMaxWidth(),
        "Add Flex Options",
    )

    /**
     * The icon is 20x20 and tinted with the palette's primary text colour. The description string
     * is named in full because R already refers to evromex.
     */
    @Composable
    fun hideSummaryIconContent() = FSBIcon(
        painter = painterResource(R.drawable.ic_minus_circle),
        contentDescription = stringRes(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_aisummary_hidesummaryicon_description),
        modifier = Modifier.size(dimensionResource(R.dimen.size_20x20), dimensionResource(R.dimen.size_20x20)),
        tint = paletteColors().textPrimary,
    )

    /**
     * No-op handler, passed by reference so the button renders without side effects.
     */
    private fun emptyAction() = Unit
}
