package com.evromex.android.foundation.data.home.customerdevices

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Kept through code shrinking. The JSON keys are namespaced relation names containing colons, so
 * each property maps its key explicitly. An absent relation stays null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CustomerDevicesHomeLinksDto(
    @Json2(name = "self")
    val self: LinkDto?,
    @Json2(name = "customer-devices:thermomix-versions")
    val customerDevicesThermomixVersions: LinkDto?,
    @Json2(name = "customer-devices:api-accessories")
    val apiAccessory: LinkDto?,
    @Json2(name = "customer-devices:api-accessory-ids")
    val myAccessoryIds: LinkDto?,
) : ScsDto()
