/*
 * Holds the four optional links of a customer-devices home response, each mapped from the JSON key
 * named in its @Json annotation. @Keep stops code shrinking from removing or renaming the class.
 */
package com.evromex.android.foundation.data.home.customerdevices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class CustomerDevicesHomeLinksDto(
    @Json(name = "self")
    val self: LinkDto?,
    @Json(name = "customer-devices:thermomix-versions")
    val customerDevicesThermomixVersions: LinkDto?,
    @Json(name = "customer-devices:api-accessories")
    val apiAccessory: LinkDto?,
    @Json(name = "customer-devices:api-accessory-ids")
    val myAccessoryIds: LinkDto?,
) : ScsDto()
