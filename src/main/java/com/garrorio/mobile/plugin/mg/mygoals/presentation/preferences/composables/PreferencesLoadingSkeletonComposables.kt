/*
 * Describes the placeholder layout shown in place of preference rows: a full-width padded row
 * holding a square rounded box, a gap, and a column of two bars of different widths. Sizes come
 * from dimension resources, except the bar height, which uses SKELETON_LINE_HEIGHT. A second
 * lambda wraps PreferencesLoadingSkeleton with horizontal padding.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox

// One skeleton row: an image box followed by two text lines.
internal val PreferencesLoadingSkeletonContent: @Composable () -> Unit = {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_2s)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Width and height both read size_64x64, so the box stays square; corners use radius_0_5r.
        SkeletonBox(
            Modifier.size(
                width = dimensionResource(R.dimen.size_64x64),
                height = dimensionResource(R.dimen.size_64x64),
            ),
            RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
        )
        // Gap equals the row's own padding, keeping spacing even between the box and the text
        // bars.
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_2s)))
        // weight(1f) gives the column all width left after the box and gap, and the end padding
        // adds to the row's right-hand padding.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.spacing_2s)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
        ) {
            // Widths are fractions of the column, e.g. a 200dp column gives bars of 100dp here and
            // 150dp below, mimicking a short line over a longer one.
            SkeletonBox(
                Modifier
                    .fillMaxWidth(0.5f)
                    .height(SKELETON_LINE_HEIGHT),
            )
            SkeletonBox(
                Modifier
                    .fillMaxWidth(0.75f)
                    .height(SKELETON_LINE_HEIGHT),
            )
        }
    }
}

/**
 * Passes only horizontal padding to PreferencesLoadingSkeleton, so no top or bottom padding is
 * added at this level.
 */
internal val PreferencesLoadingSkeletonPreview: @Composable () -> Unit = {
    PreferencesLoadingSkeleton(
        Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
    )
}
