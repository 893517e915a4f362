/*
 * Draws one horizontal nutrition bar as an empty Spacer whose whole look comes from a chained
 * modifier. Its width is a fraction of the parent's available width, an optional solid colour or
 * gradient fill is painted in a rounded shape, and an optional 1 dp outline in the primary border
 * colour is drawn in that same shape. NutritionLegendItem uses it at full width as a colour
 * swatch.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.common

import a_plugin.appColors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

@Composable
internal fun NutritionBar(
    modifier: Modifier = Modifier,
    widthFraction: Float,
    color: Color? = null,
    brush: Brush? = null,
    outlined: Boolean = false,
) {
    // A full bar is rounded on all corners, a partial one only on its start side
    val nutritionBarShape =
        if (widthFraction >= 1f) {
            // Here the radius is the size_6x6 dimension on every corner.
            RoundedCornerShape(
                DpSize(
                    dimensionResource(R.dimen.size_6x6),
                    dimensionResource(R.dimen.size_6x6),
                ).height,
            )
        } else {
            // Below 1, for example 0.4, only topStart and bottomStart are rounded, so the cut end
            // stays square; the end corners keep the default zero radius.
            RoundedCornerShape(
                topStart =
                    DpSize(
                        dimensionResource(R.dimen.size_6x6),
                        dimensionResource(R.dimen.size_6x6),
                    ).height,
                bottomStart =
                    DpSize(
                        dimensionResource(R.dimen.size_6x6),
                        dimensionResource(R.dimen.size_6x6),
                    ).height,
            )
        }
    var nutritionFinalModifier =
        modifier
            .fillMaxWidth(widthFraction)

    // The colour is checked first, so when both color and brush are given the brush is ignored.
    // With neither, nothing is painted, and the bar shows only its outline if one is requested.
    nutritionFinalModifier =
        when {
            color != null -> {
                nutritionFinalModifier.background(
                    color = color,
                    shape = nutritionBarShape,
                )
            }
            brush != null -> {
                nutritionFinalModifier.background(
                    brush = brush,
                    shape = nutritionBarShape,
                )
            }
            else -> nutritionFinalModifier
        }

    // The border is chained after the background so the outline draws on top of the fill.
    nutritionFinalModifier =
        if (outlined) {
            nutritionFinalModifier.border(
                width = 1.dp,
                color = appColors().border.primary,
                shape = nutritionBarShape,
            )
        } else {
            nutritionFinalModifier
        }

    Spacer(
        modifier =
            nutritionFinalModifier,
    )
}
