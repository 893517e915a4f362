/*
 * Holds this plugin's version name as a compile-time constant string, read by getBuildInfo.
 */
package com.garrorio.mobile.plugin.mg

object MyGoalsPluginVersion {
    const val NAME = "0.8.0-SNAPSHOT-20260727060414"
}
