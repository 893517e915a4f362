package com.garrorio.remoteconfig.android.data.remoteconfig

import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Both fields are required. An empty configuration list is still accepted.
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class FeatureToggleDto(
    val feature: String,
    val configuration: List<FeatureToggleConfigurationDto>,
)
