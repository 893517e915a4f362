/*
 * Converts an ImportError to and from a JSON object with one optional key, code. A missing or null
 * code does not make parsing fail, and unknown keys are skipped. toJson writes code even when it
 * is null, so what appears in the output depends on the writer.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ImportErrorJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ImportError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    override fun fromJson(reader: JsonReader): ImportError {
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is stored as is, so the result cannot tell an absent code from an
                // explicit null.
                0 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImportError(
                code = code
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImportError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 equals the length of the label string.
        return ViewHelpers.newBuilderWithCapacity(33, "GeneratedJsonAdapter(ImportError)")
    }
}
