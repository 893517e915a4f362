/*
 * Holds the core platform version name as a compile-time constant string, read by getBuildInfo.
 */
package com.garrorio.mobile.plugin.mg

object MobilePlatformCoreVersion {
    const val NAME = "0.8.1"
}
