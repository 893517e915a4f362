package com.evromex.android.customerrecipes.presentation.detail.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * Both fields are required. A missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class DescriptiveAssets(
	@Json(name = "square") val square: String,
	@Json(name = "isCopyrightOwned") val isCopyRightOwned: Boolean
)
