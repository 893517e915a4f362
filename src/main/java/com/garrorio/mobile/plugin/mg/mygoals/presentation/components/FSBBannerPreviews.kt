/*
 * Two previews stack the info, warning, error and success banners in a column. The column is
 * padded by spacing_2s and spaces its items by spacing_1s. One preview uses the horizontal type
 * and the other uses the vertical type at small size, and in both only the info banner gets a
 * title.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R

@Preview
@Composable
fun HorizontalBannersPreview() {
    Column(
        Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
    ) {
        // All four calls share one type value, so changing it here switches the layout of every
        // banner in this preview.
        val type = FSBBanner.Type.HORIZONTAL
        // Only the info banner receives a title, so the other three show their body text alone.
        FSBInfoBanner("Information banner body", type, title = "Info")
        FSBWarningBanner("Warning banner body", type)
        FSBErrorBanner("Error banner body", type)
        FSBSuccessBanner("Success banner body", type)
    }
}

@Preview
@Composable
fun VerticalBannersPreview() {
    Column(
        Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
    ) {
        val type = FSBBanner.Type.VERTICAL
        // Size.Small is passed only in the vertical preview, while the horizontal preview relies
        // on whatever size default the banner functions declare.
        val size = FSBBanner.Size.Small
        FSBInfoBanner("Information banner body", type, size = size, title = "Info")
        FSBWarningBanner("Warning banner body", type, size = size)
        FSBErrorBanner("Error banner body", type, size = size)
        FSBSuccessBanner("Success banner body", type, size = size)
    }
}
