package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.image

import a_plugin.ae
import a_plugin.ga7
import a_plugin.jia
import a_plugin.qj1
import a_plugin.wv0
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.collections.listOf

private val defaultImageGradientBrush: wv0 = wv0.c(
    listOf(
        qj1.b(0.52f, qj1.c),
        qj1.j,
    )
)

/**
 * Width always follows the parent's constraints; only the height is fixed, 116.dp unless given.
 * The caller's modifier is applied before these sizes.
 */
@Composable
fun ImageGradient(
    modifier : Modifier = Modifier,
    height: Dp = 116.dp,
    brush: wv0 = defaultImageGradientBrush
){
    val background = brush

    Box(
        modifier = modifier.fillMaxWidth().height(height)
            .background(brush = background)
    )
}


@Composable
@Preview
private fun ImageGradientPreview(){
    // The 116.dp gradient covers 116 of the 256.dp frame's height, under half, so the rest of the
    // white backdrop stays visible.
    ga7.c {
        Box(
            modifier = Modifier.width(360.dp).height(256.dp).background(color = Color(0xFFFFFFFF), shape = jia.a),
            contentAlignment = ae.b
        ) {
            ImageGradient(
                modifier = Modifier.align(ae.b)
            )
        }
    }

}
