package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview

import a_plugin.ShapeFactory
import a_plugin.SizeModifiers
import a_plugin.UtilsKt2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonTextLines

/**
 * By default this draws two placeholder lines, the first at 42% of the width and the second at
 * full width. On a 300 dp row that is about 126 dp and 300 dp.
 */
@Composable
fun OverviewSectionHeaderSkeleton(
    modifier: Modifier = Modifier,
    lineWidthFractions: List<Float> = listOf(0.42f, 1f),
) {
    SkeletonTextLines(
        lineWidthFractions = lineWidthFractions,
        modifier = SizeModifiers.fillMaxWidth(
            modifier,
            1f,
        ),
        textDesignId = 22,
        lineVerticalPadding = UtilsKt2.dimenDp(R.dimen.spacing_1s),
        shape = ShapeFactory.roundedShape(UtilsKt2.dimenDp(R.dimen.spacing_0_5s)),
    )
}

@Preview
@Composable
private fun OverviewSectionHeaderSkeletonPreview() {
    UtilsKt2.PreviewTheme {
        OverviewSectionHeaderSkeleton()
    }
}
