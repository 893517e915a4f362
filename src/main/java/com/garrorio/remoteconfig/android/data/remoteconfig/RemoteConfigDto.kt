/*
 * Top-level object holding a required, non-null list of feature toggles.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
internal data class RemoteConfigDto(
    val featureToggles: List<FeatureToggleDto>,
)
