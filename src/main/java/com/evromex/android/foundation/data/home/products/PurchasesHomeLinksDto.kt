/*
 * Holds the two optional purchase links from the JSON keys "google:productIds" and
 * "google:purchase-validation". Either link stays null when its key is missing.
 */
package com.evromex.android.foundation.data.home.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class PurchasesHomeLinksDto(
    @field:Json(name = "google:productIds")
    val productIds: LinkDto?,
    @field:Json(name = "google:purchase-validation")
    val purchaseValidation: LinkDto?,
) : ScsDto()
