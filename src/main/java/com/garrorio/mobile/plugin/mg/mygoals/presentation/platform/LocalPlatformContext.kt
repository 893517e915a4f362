/*
 * Builds a PlatformContext from the current composition's Android context, so it is callable only
 * from composable code.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun getPlatformContext(): PlatformContext {

    val platformContext = PlatformContext(
        androidContext = LocalContext.current
    )
    return platformContext
}
