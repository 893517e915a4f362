package com.evromex.android.foundation.data.home.products

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Both links are optional. If the response omits a key, the field stays null instead of failing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PurchasesHomeLinksDto(
    @field:Json2(name = "google:productIds")
    val productIds: LinkDto?,
    @field:Json2(name = "google:purchase-validation")
    val purchaseValidation: LinkDto?,
) : ScsDto()
