package com.evromex.android.foundation.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.evromex.android.foundation.data.served.LottieAnimationDto
import com.squareup.moshi.JsonAdapter

/**
 * Holds a Lottie animation as unparsed JSON text, so no model classes are needed for its
 * structure.
 */
class AnimationJsonAdapter : JsonAdapter<LottieAnimationDto>() {

    // The animation is kept as its raw JSON text
    override fun fromJson(reader: JsonReader): LottieAnimationDto? {
        // The whole next value is taken as raw source, so nested objects and arrays stay unparsed.
        val buffer = reader.nextSource()
        val animationJson = buffer.readUtf8()
        return LottieAnimationDto(animationJson)
    }

    // Writing is a no-op
    override fun toJson(writer: JsonWriter, value: LottieAnimationDto?) {
    }
}
