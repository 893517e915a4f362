/*
 * Converts a BannerDto to and from a JSON object whose only known key is "text", and passes the
 * string itself to Moshi's String adapter. fromJson collects the value into a local and builds the
 * DTO only after the object closes, so "text" may appear anywhere among other keys.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class BannerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "bannerText")

    public override fun fromJson(reader: JsonReader): BannerDto {
        var bannerText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under "text" fails here. A repeated key overwrites the earlier
                    // value.
                    bannerText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerText",
                        "text", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with bannerText still null, so it fails as a
        // missing property.
        return BannerDto(
            bannerText = bannerText ?: throw Util.missingProperty("bannerText", "text", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: BannerDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.bannerText)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length of GeneratedJsonAdapter(BannerDto): 21 + 9 + 1
     * characters.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BannerDto").append(')')
    }
}
