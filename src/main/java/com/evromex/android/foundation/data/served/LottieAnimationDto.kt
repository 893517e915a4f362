package com.evromex.android.foundation.data.served

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * Data model for a Lottie animation, parsed from JSON and used as input for mappers
 */
@Keep
@JsonClass(generateAdapter = true)
data class LottieAnimationDto(
    val animation: String,
)
