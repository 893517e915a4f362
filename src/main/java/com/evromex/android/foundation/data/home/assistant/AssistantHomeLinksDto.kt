/*
 * Holds the links of a JSON links object under the keys "self" and "assistant:chat". Both are
 * nullable, so either key may be missing.
 */
package com.evromex.android.foundation.data.home.assistant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@JsonClass(generateAdapter = true)
@Keep
data class AssistantHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "assistant:chat") val assistantChat: LinkDto?,
) : ScsDto()
