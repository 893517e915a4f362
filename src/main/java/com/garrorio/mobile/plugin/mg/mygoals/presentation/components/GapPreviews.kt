/*
 * Previews Line three times in a 256dp-wide column: once with defaults, then with size 2 and an
 * 8dp side gap, and finally with size 8, a 16dp gap and the color qj1.g.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import a_plugin.qj1
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun LinePreview() {
    // DpSize is built only to read its width of 256dp, and its zero height is never used.
    Column(modifier = Modifier.width(DpSize(256f.dp, 0f.dp).width), content = {
        Line()
        Line(size = 2f, sideGapDp = 8f.dp)
        Line(color = qj1.g, size = 8f, sideGapDp = 16f.dp)
    })
}
