package com.evromex.android.customerrecipes.presentation.detail.sharing

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Both fields are required. A missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class DescriptiveAssets(
	@Json2(name = "square") val square: String,
	@Json2(name = "isCopyrightOwned") val isCopyRightOwned: Boolean
)
