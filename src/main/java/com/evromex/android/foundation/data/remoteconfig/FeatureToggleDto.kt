/*
 * Names a feature together with its list of configurations.
 */
package com.evromex.android.foundation.data.remoteconfig

import androidx.annotation.Keep

@Keep
data class FeatureToggleDto(
    val feature: String,
    val configuration: List<FeatureToggleConfigurationDto>
)
