/*
 * Wraps an Android Context so presentation code passes one value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.platform

import android.content.Context

class PlatformContext(
    val androidContext: Context
)
