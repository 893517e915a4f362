/*
 * Three required strings that AppVersionDtoJsonAdapter parses from and writes to JSON.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
internal data class AppVersionDto(
    val versionNumber: String,
    val `operator`: String,
    val platform: String,
)
