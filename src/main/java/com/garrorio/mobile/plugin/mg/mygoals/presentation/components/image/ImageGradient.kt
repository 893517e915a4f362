/*
 * Paints a full-width, fixed-height strip with a gradient brush to act as a shade over images; the
 * default brush is built once at file level and shared by every call that omits one, and a preview
 * shows the strip pinned to the bottom of a white frame.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.collections.listOf

/**
 * Runs top to bottom from black at 52% opacity to fully transparent, so the strip is darkest along
 * its top edge.
 */
private val defaultImageGradientBrush: Brush = Brush.verticalGradient(
    listOf(
        Color.Black.copy(alpha = 0.52f),
        Color.Transparent,
    )
)

@Composable
fun ImageGradient(
    modifier : Modifier = Modifier,
    height: Dp = 116.dp,
    brush: Brush = defaultImageGradientBrush
){
    val background = brush

    // The caller's modifier comes first, then width follows the parent and height is fixed (116dp
    // by default).
    Box(
        modifier = modifier.fillMaxWidth().height(height)
            .background(brush = background)
    )
}


@Composable
@Preview
private fun ImageGradientPreview(){
    MaterialTheme {
        Box(
            modifier = Modifier.width(360.dp).height(256.dp).background(color = Color(0xFFFFFFFF), shape = RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Inside a 360 by 256 white frame, the default 116dp strip occupies the lower part and
            // fades to transparent at the bottom edge.
            ImageGradient(
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }

}
