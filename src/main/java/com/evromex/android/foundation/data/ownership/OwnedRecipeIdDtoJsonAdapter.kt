/*
 * Converts OwnedRecipeIdDto to and from a JSON object with the single known key id. Reading walks
 * the object once, then builds the DTO only after the object is closed. Writing emits just that
 * key. One string adapter, resolved from the supplied Moshi, serves both directions.
 */
package com.evromex.android.foundation.data.ownership

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [OwnedRecipeIdDto]
 *
 */
class OwnedRecipeIdDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OwnedRecipeIdDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): OwnedRecipeIdDto? {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for id and -1 for any other key, so for {"id":"r1","x":5} the x
            // pair is skipped and the result holds r1.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated id keeps its last value. An explicit null fails at once, but an absent id
        // fails only here, after the whole object has been read.
        return OwnedRecipeIdDto(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OwnedRecipeIdDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OwnedRecipeIdDto)"
}
