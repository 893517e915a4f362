/*
 * Converts SignatureDto to and from a JSON object with one required string key, "signature", and
 * hands the string itself to an adapter obtained from the given Moshi instance. fromJson scans
 * every key, keeps the last signature it sees and skips unknown keys, and toJson writes the single
 * key back.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SignatureDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignatureDto>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("signature")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "signature")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SignatureDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SignatureDto {
        var signature: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of being treated as an absent key.
                0 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
                        "signature", reader)
                -1 -> {
                    // Unknown keys are dropped: {"signature":"a","x":1} gives SignatureDto("a").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key, as in {}, throws instead of producing an empty signature.
        return SignatureDto(
                signature = signature ?: throw Util.missingProperty("signature", "signature", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignatureDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.endObject()
    }
}
