/*
 * Moshi model of a links object with nullable self and assistant:chat links read from those JSON
 * keys; it extends ScsDto.
 */
package com.evromex.android.foundation.data.home.copilot

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
data class CopilotHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "assistant:chat") val copilotAssistantChat: LinkDto?
) : ScsDto()
