/*
 * Holds the list of role strings that Moshi reads from a JSON object.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class UserDto(val role: List<String>)
