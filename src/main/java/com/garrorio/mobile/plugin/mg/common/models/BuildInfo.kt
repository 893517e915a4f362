/*
 * Bundles the plugin and core version names into one value, filled from the two version constant
 * objects.
 */
package com.garrorio.mobile.plugin.mg.common.models

import com.garrorio.mobile.plugin.mg.MobilePlatformCoreVersion
import com.garrorio.mobile.plugin.mg.MyGoalsPluginVersion

data class BuildInfo(
    val pluginVersion: String,
    val coreVersion: String,
)

/**
 * Builds a new instance on each call. Being a data class, every result compares equal to the
 * others.
 */
fun getBuildInfo(): BuildInfo =
    BuildInfo(
        pluginVersion = MyGoalsPluginVersion.NAME,
        coreVersion = MobilePlatformCoreVersion.NAME,
    )
