/*
 * Renders a static meal-photo tips screen: a top bar with a back arrow over a scrollable column
 * holding a "do" section and a "don't" section. MealAnalysisTipsScreen wraps a Scaffold in
 * MyGoalsAppContainer and hands the scaffold's inner padding to TipsContent. TipsContent builds
 * each section from SectionHeader, which draws a tinted icon beside a title, and TipsList, which
 * renders TipItem values as contained list rows with a cropped, rounded image. All text and images
 * come from resources resolved at composition time, so the only state held is the scroll position.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips

import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.material3.Text
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_do_1
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_do_2
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_do_3
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_dont_1
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_dont_2
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_dont_3
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_dont_4
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContained
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.MealAnalysisTipsTestTags.TIPS_LIST_TAG
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.MealAnalysisTipsTestTags.TIPS_SECTION_HEADER_ICON_TAG
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.MealAnalysisTipsTestTags.TIPS_SECTION_HEADER_TITLE_TAG
import com.garrorio.mobile.plugin.template.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * The only way off this screen is onBack, which is wired to the top bar's navigation click; the
 * caller's modifier goes to the outer container rather than to the Scaffold.
 */
@Composable
fun MealAnalysisTipsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container's two lambda parameters are ignored, and the Scaffold fills whatever space the
    // container gives it.
    MyGoalsAppContainer(
        modifier = modifier,
    ) { _, _ ->
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                DemoTopBar(
                    stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_title),
                    com.garrorio.evromex.R.drawable.ic_arrow_left,
                    onNavigationClick = onBack,
                )
            },
            containerColor = appColors().background.primary,
        ) { paddingValues ->
            TipsContent(modifier = Modifier.padding(paddingValues))
        }
    }
}

@Composable
private fun TipsContent(modifier: Modifier = Modifier) {
    // Modifier order matters here: the scaffold padding in the incoming modifier is applied before
    // verticalScroll, so the scroll viewport stays clear of the top bar, while the top padding
    // comes after it and therefore scrolls away with the content.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = dimensionResource(com.garrorio.evromex.R.dimen.spacing_4s)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // DOs section header
    SectionHeader(
            text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_section_dos),
            iconRes = com.garrorio.evromex.R.drawable.ic_checkmark_circle_filled,
            tint = appColors().content.success
        )
        // A small spacing_2s gap separates each header from its list, while the larger spacing_4s
        // gap splits the two sections.
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))

        // DOs list
       TipsList(
            listOf(
                TipItem(
                    text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_do_photofromabove),
                    imageRes = Res.drawable.meal_do_1,
                ),
                TipItem(
                    text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_do_multipleplates),
                    imageRes = Res.drawable.meal_do_2,
                ),
                TipItem(
                    text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_do_analyzemealsdrinks),
                    imageRes = Res.drawable.meal_do_3,
                )
            )
        )

        // This uses the same spacing_4s value as the column's top padding, so both headers get
        // equal space above them.
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_4s)))

        // DON'Ts section header
        SectionHeader(
            text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_section_donts),
            iconRes = com.garrorio.evromex.R.drawable.ic_close_circle_filled,
            tint = appColors().content.negative
        )
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))

        // DON'Ts list
        TipsList(
            listOf(
                TipItem(
                    text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_dont_nopreparing),
                    imageRes = Res.drawable.meal_dont_1,
                ),
                TipItem(
                    text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_dont_nosharedmeals),
                    imageRes = Res.drawable.meal_dont_2,
                ),
                TipItem(
                    text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_dont_noobjects),
                    imageRes = Res.drawable.meal_dont_3,
                ),
                TipItem(
                    text = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_tips_dont_nohalfeaten),
                    imageRes = Res.drawable.meal_dont_4,
                )
            )
        )
    }
}

/**
 * Takes an Android resource id, so the androidx painterResource(Int) overload resolves here.
 * TipsList instead passes a multiplatform DrawableResource and gets the Compose Multiplatform
 * overload, so both imports are needed.
 */
@Composable
private fun SectionHeader(
    text: String,
    @DrawableRes iconRes: Int,
    tint: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(com.garrorio.evromex.R.dimen.spacing_0_5s)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the icon and the adjacent
        // title carries the label. The tint comes from the caller: the success colour for the DO
        // header and the negative colour for the DON'T header.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(
                    DpSize(
                        dimensionResource(com.garrorio.evromex.R.dimen.size_20x20),
                        dimensionResource(com.garrorio.evromex.R.dimen.size_20x20)
                    )
                )
                .testTag(TIPS_SECTION_HEADER_ICON_TAG),
            tint = tint
        )
        // Both headers use the same two test tags, so on this screen a lookup by either tag alone
        // finds two nodes.
        Text(
            modifier = Modifier.testTag(TIPS_SECTION_HEADER_TITLE_TAG),
            text = text,
            style = appTypography().title,
            color = appColors().content.primary,
        )
    }

}

/**
 * A plain Column composes every tip at once, which suits these short fixed lists and can sit
 * inside the parent verticalScroll, where a LazyColumn would be given an unbounded height;
 * TIPS_LIST_TAG is likewise shared by both lists.
 */
@Composable
private fun TipsList(list: List<TipItem>) {
    Column(
        modifier = Modifier.testTag(TIPS_LIST_TAG),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)),
        horizontalAlignment = Alignment.Start
    ) {
        // Each row draws the tip image in the leading slot using the modifier ListItemContained
        // supplies, cropped to fill it and clipped to radius_r corners. The tip text is both the
        // image's content description and the row title, capped at four lines. The click, subtitle
        // and trailing slots get empty lambdas.
        list.forEach { item ->
            ListItemContained(
                modifier = Modifier.fillMaxWidth(),
                onItemClick = { },
                leadingContent = { imageModifier ->
                    Image(
                        painter = painterResource(item.imageRes),
                        contentDescription = item.text,
                        modifier = imageModifier.clip(
                            RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.radius_r))
                        ),
                        contentScale = ContentScale.Crop
                    )
                },
                title = item.text,
                titleStyle = appTypography().body,
                maxLines = 4,
                subtitleContent = {},
                trailingContent = {},
            )
        }
    }
}

/**
 * Pairs an already-resolved string with a Compose Multiplatform drawable; TipsContent builds new
 * instances on each composition.
 */
private data class TipItem(
    val text: String,
    val imageRes: DrawableResource
)

@Preview
@Composable
private fun MealAnalysisTipsScreenPreview() {
    /**
     * The screen reads app colours and typography, so the preview runs inside AppTheme.
     */
    AppTheme {
        // onBack is a no-op, so tapping the back arrow in the preview does nothing.
        MealAnalysisTipsScreen(onBack = {})
    }
}
