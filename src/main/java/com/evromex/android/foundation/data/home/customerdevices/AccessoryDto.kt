package com.evromex.android.foundation.data.home.customerdevices

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Only id is required. Every other field may be missing or null in the payload.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AccessoryDto(
    @Json2(name = "id") val id: String,
    @Json2(name = "utensilCatalogUids") val utensilCatalogUids: List<String>?,
    @Json2(name = "compatibleDevices") val compatibleDevices: List<String>?,
    @Json2(name = "hasSerialNumber") val hasSerialNumber: Boolean?,
    @Json2(name = "images") val images: ImageDto?,
    @Json2(name = "name") val name: Map<String, String>?,
)
