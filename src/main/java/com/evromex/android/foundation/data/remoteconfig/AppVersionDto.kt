/*
 * Version number with an operator and platform; @Keep protects it from shrinking.
 */
package com.evromex.android.foundation.data.remoteconfig

import androidx.annotation.Keep

@Keep
data class AppVersionDto(
    val versionNumber: String,
    val operator: String,
    val platform: String
)
