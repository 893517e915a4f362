/*
 * Shows one legend entry: a small fixed-size swatch holding a full-width, outlined NutritionBar
 * beside a title label, with an optional caption line below. The color and brush are passed to
 * NutritionBar unchanged, so a colour still takes precedence over a gradient when both are set.
 * Test tags on both texts let UI tests find the title and subtitle nodes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.common

import androidx.compose.material3.Text
import a_plugin.appTypography

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpSize

import com.garrorio.evromex.R

@Composable
internal fun NutritionLegendItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    color: Color? = null,
    brush: Brush? = null,
) {
    Column(
        modifier = modifier,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The swatch box takes its width from size_24x24 and its height from size_16x16, each
            // read from a square DpSize. It centres the smaller bar inside, leaving a margin
            // around the bar and a gap before the title.
            Box(
                modifier =
                    Modifier.size(
                        width =
                            DpSize(
                                dimensionResource(R.dimen.size_24x24),
                                dimensionResource(R.dimen.size_24x24),
                            ).width,
                        height =
                            DpSize(
                                dimensionResource(R.dimen.size_16x16),
                                dimensionResource(R.dimen.size_16x16),
                            ).width,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The bar is sized from the size_16x16 width and the size_8x8 height. With
                // widthFraction 1, its own fillMaxWidth fills exactly that fixed width, and it
                // gets the fully rounded shape. It is also outlined, so it stays visible even when
                // no colour or brush is given.
                NutritionBar(
                    modifier =
                        Modifier.size(
                            width =
                                DpSize(
                                    dimensionResource(R.dimen.size_16x16),
                                    dimensionResource(R.dimen.size_16x16),
                                ).width,
                            height =
                                DpSize(
                                    dimensionResource(R.dimen.size_8x8),
                                    dimensionResource(R.dimen.size_8x8),
                                ).height,
                        ),
                    widthFraction = 1f,
                    color = color,
                    brush = brush,
                    outlined = true,
                )
            }
            Text(
                modifier =
                    Modifier
                        .testTag("nutrition_bar_title_tag"),
                text = title,
                style =
                    appTypography().label,
            )
        }
        // A null subtitle adds no second line, leaving only the swatch row. When present, the
        // spacing_3s start padding indents the caption from the column's start.
        if (subtitle != null) {
            Text(
                modifier =
                    Modifier
                        .padding(
                            start = dimensionResource(R.dimen.spacing_3s),
                        ).testTag("nutrition_bar_subtitle_tag"),
                text = subtitle,
                style =
                    appTypography().caption,
            )
        }
    }
}
