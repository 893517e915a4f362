/*
 * Converts AppVersionDto to and from a JSON object with three required string keys. fromJson reads
 * the keys in any order into nullable local slots and skips unknown keys. It rejects an explicit
 * null as soon as it is read, and checks that every key was present only after the closing brace.
 * toJson writes the three keys in a fixed order through one shared string adapter.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class AppVersionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionDto>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is versionNumber, 1 is
     * operator and 2 is platform.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("versionNumber", "operator", "platform")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "versionNumber")

    public override fun fromJson(reader: JsonReader): AppVersionDto {
        var versionNumber: String? = null
        var operator_: String? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws at once, while a repeated key simply
                // overwrites the earlier value.
                0 -> versionNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("versionNumber",
                    "versionNumber", reader)
                1 -> operator_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("operator_",
                    "operator", reader)
                2 -> platform = stringAdapter.fromJson(reader) ?: throw unexpectedNull("platform",
                    "platform", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen leaves its slot null, so an object with only versionNumber and
        // platform throws here for operator.
        return AppVersionDto(
            versionNumber = versionNumber ?: throw missingProperty("versionNumber", "versionNumber", reader),
            operator = operator_ ?: throw missingProperty("operator_", "operator", reader),
            platform = platform ?: throw missingProperty("platform", "platform", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AppVersionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("versionNumber")
        stringAdapter.toJson(writer, value_.versionNumber)
        writer.name("operator")
        stringAdapter.toJson(writer, value_.`operator`)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 35 is the exact length of the result: 21 characters of prefix, 13 for the class
        // name and one for the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("AppVersionDto")
            append(')')
        }
    }
}
