/*
 * One configuration entry whose value, app version and user may each be null or absent.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
internal data class FeatureToggleConfigurationDto(
    val value: String?,
    val appVersion: AppVersionDto?,
    val user: UserDto?
)
