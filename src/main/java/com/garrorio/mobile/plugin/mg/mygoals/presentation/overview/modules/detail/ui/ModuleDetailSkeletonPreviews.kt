/*
 * Design-time previews show ModuleDetailSkeleton on a full Pixel 4 frame, and the left-arrow
 * drawable alone as an Icon.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.evromex.R

@Preview(showSystemUi = true, showBackground = true, device = Devices.PIXEL_4)
@Composable
fun skeletonPreview(){
    ModuleDetailSkeleton()
}

@Preview
@Composable
fun backIconPreview() {
    // The drawable comes from the R class imported from another package.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_left),
        contentDescription = "navigate back"
    )
}
