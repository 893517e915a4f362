/*
 * Names a feature and lists its configuration entries, both required and non-null in JSON.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
internal data class FeatureToggleDto(
    val feature: String,
    val configuration: List<FeatureToggleConfigurationDto>,
)
