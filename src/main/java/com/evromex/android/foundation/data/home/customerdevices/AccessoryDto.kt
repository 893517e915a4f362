/*
 * Describes an accessory in JSON: id is the only required field, while the two lists, the
 * serial-number flag, images and the name map may each be absent or null.
 */
package com.evromex.android.foundation.data.home.customerdevices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class AccessoryDto(
    @Json(name = "id") val id: String,
    @Json(name = "utensilCatalogUids") val utensilCatalogUids: List<String>?,
    @Json(name = "compatibleDevices") val compatibleDevices: List<String>?,
    @Json(name = "hasSerialNumber") val hasSerialNumber: Boolean?,
    @Json(name = "images") val images: ImageDto?,
    @Json(name = "name") val name: Map<String, String>?,
)
