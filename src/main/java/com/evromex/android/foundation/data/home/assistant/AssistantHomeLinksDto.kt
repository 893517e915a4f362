package com.evromex.android.foundation.data.home.assistant

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Both fields are nullable, so a response missing either JSON key still parses.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AssistantHomeLinksDto(
    @Json2(name = "self") val self: LinkDto?,
    @Json2(name = "assistant:chat") val assistantChat: LinkDto?,
) : ScsDto()
