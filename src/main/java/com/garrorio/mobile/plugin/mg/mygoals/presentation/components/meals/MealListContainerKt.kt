/*
 * Wraps caller-supplied children in a full-width column that has a rounded card look: a 0.33 dp
 * border in the subtle border color and a primary background fill. All three steps use a rounded
 * shape with the same radius_r dimension. Children stack from the top and align to the start edge.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.meals

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

import a_plugin.appColors
import a_plugin.dimenDp
import androidx.compose.ui.draw.clip

@Composable
fun MealListContainer(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .border(
                width = 0.33.dp,
                color = appColors().border.subtle,
                shape = RoundedCornerShape(dimenDp(R.dimen.radius_r)),
            )
            .background(
                color = appColors().background.primary,
                shape = RoundedCornerShape(dimenDp(R.dimen.radius_r)),
            )
            .clip(RoundedCornerShape(dimenDp(R.dimen.radius_r))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) { content() }
}
