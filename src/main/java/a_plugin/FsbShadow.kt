package a_plugin

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's drop shadows, by their elevation. */
enum class ShadowLevel(val elevation: Dp) {
    DROP_SHADOW_1(2.dp),
    DROP_SHADOW_2(4.dp),
    DROP_SHADOW_3(8.dp),
    DROP_SHADOW_4(12.dp),
}

/** Draws the shadow of [level] under the given [shape]. */
fun Modifier.fsbShadow(shape: Shape, level: ShadowLevel): Modifier = shadow(level.elevation, shape, clip = false)
