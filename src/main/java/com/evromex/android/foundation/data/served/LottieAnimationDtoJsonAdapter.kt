/*
 * Reads and writes LottieAnimationDto as a JSON object with one string key, animation, through
 * Moshi. Unknown keys are skipped on read. A missing or null animation makes the read fail, and a
 * null DTO makes the write fail.
 */
package com.evromex.android.foundation.data.served

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class LottieAnimationDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LottieAnimationDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("animation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "animation")

    /**
     * A capacity of 40 fits the label exactly: 21 prefix characters, 18 for the class name, and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LottieAnimationDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): LottieAnimationDto {
        var animation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> animation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animation",
                    "animation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"animation":"a","x":1} yields animation "a" after x is skipped, while {} fails
        // here with a missing property.
        return LottieAnimationDto(
            animation = animation ?: throw Util.missingProperty("animation", "animation", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: LottieAnimationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("animation")
        stringAdapter.toJson(writer, value.animation)
        writer.endObject()
    }
}
