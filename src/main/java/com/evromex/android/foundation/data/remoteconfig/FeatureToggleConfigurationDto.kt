/*
 * One nullable toggle value paired with an optional app version.
 */
package com.evromex.android.foundation.data.remoteconfig

import androidx.annotation.Keep

@Keep
data class FeatureToggleConfigurationDto(
    val value: String?,
    val appVersion: AppVersionDto?
)
