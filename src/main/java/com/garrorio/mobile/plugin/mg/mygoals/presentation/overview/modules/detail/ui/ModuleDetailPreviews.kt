/*
 * Design-time previews render ModuleDetailContainer on a Pixel 4 frame with system UI, using
 * hand-built Module fixtures and no-op click handlers. The two previews build the same Module and
 * differ only in its image, so they show the container with and without one.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

@Preview(showSystemUi = true, showBackground = true, device = Devices.PIXEL_4)
@Composable
fun previewWithoutImage()
{
    // The unnamed arguments are matched by position, so they depend on Module's parameter order;
    // image = null covers the case with no image.
    val module = Module(
        label = "Module",
        title = "Test Module",
        null,
        30,
        emptyList(),
        image = null,
        progressStatus = OverviewProgressStatus.NOT_STARTED,
        20f,
        0,
        "2001-12-24T12:34:56.789Z"
    )

    // The empty lambdas make taps on modules and nuggets do nothing in the preview.
    ModuleDetailContainer(
        module = module,
        onModuleClickedAction = {},
        onNuggetClickedAction = {  }
    )
}

@Preview(showSystemUi = true, showBackground = true, device = Devices.PIXEL_4)
@Composable
fun previewWithImage()
{
    // This matches the fixture in previewWithoutImage except that image is set.
    val module = Module(
        label = "Module",
        title = "Test Module",
        null,
        30,
        emptyList(),
        image = OverviewImage("preview://module_detail_header", "Module image"),
        progressStatus = OverviewProgressStatus.NOT_STARTED,
        20f,
        0,
        "2001-12-24T12:34:56.789Z"
    )

    ModuleDetailContainer(
        module = module,
        onModuleClickedAction = {},
        onNuggetClickedAction = {  }
    )
}
