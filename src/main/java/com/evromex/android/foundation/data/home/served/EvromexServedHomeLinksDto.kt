package com.evromex.android.foundation.data.home.served

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Both links are nullable, so a missing "self" or data key leaves that field null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class EvromexServedHomeLinksDto(
    @Json2(name = "self")
    val self: LinkDto?,
    @Json2(name = "evromex-served:data")
    val data: LinkDto?,
) : ScsDto()
