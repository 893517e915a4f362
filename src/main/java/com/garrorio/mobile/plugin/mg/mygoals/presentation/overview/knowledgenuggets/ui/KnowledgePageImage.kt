/*
 * Shows an overview image that Coil loads asynchronously from its URL, cropped to fill the width
 * inside a rounded, transparent Surface. The alt text becomes the accessibility content
 * description. A black background with the same rounded shape is drawn behind the image and shows
 * wherever no image pixels cover it, such as before loading finishes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource

import coil3.compose.AsyncImage

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage

@Composable
internal fun KnowledgePageImage(
    overviewImage: OverviewImage
) {
    // The Surface clips its content to the radius_r rounded shape, and its transparent colour
    // means only the image and its background are visible.
    Surface(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_r)),
        color = Color.Transparent
    ) {
        // Crop scales the image to fill the bounds and cuts off overflow instead of letterboxing,
        // while the height wraps to the loaded image.
        AsyncImage(
            model = overviewImage.url,
            contentDescription = overviewImage.altText,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 1f),
                            Color.Black.copy(alpha = 1f)
                        )
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_r))
                )
        )
    }
}
