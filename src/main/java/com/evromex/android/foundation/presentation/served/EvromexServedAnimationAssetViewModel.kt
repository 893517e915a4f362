/*
 * Holds the assets parsed from a JSON object's "assets" array, each read as an AssetViewModel.
 */
package com.evromex.android.foundation.presentation.served

import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class EvromexServedAnimationAssetViewModel(
    val assets: List<AssetViewModel>,
)
