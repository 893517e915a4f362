/*
 * Converts AssetViewModel to and from JSON by hand, using Moshi's streaming reader and writer, and
 * maps the property url to the key "p". Both keys go through one nullable String adapter, so a
 * missing key or a null value ends up as null. Keys other than "id" and "p" are skipped when
 * reading.
 */
package com.evromex.android.foundation.presentation.served

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AssetViewModelJsonAdapter(moshi: Moshi) : JsonAdapter<AssetViewModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "p")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Both fields start as null, so a key that never appears stays null. A key that appears twice
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AssetViewModel {
        var id: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, 0 for "id" and 1 for "p", or -1
            // for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key is consumed name first, then value, so the reader stays lined
                    // up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetViewModel(
            id = id,
            url = url,
        )
    }

    /**
     * A null value_ is rejected, as the message says, unless the adapter is wrapped with
     * nullSafe(). Otherwise "id" is always written before "p".
     */
    override fun toJson(writer: JsonWriter, value_: AssetViewModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("p")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetViewModel)"
}
