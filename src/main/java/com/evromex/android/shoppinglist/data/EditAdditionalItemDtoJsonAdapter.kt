/*
 * Converts EditAdditionalItemDto to and from a JSON object with the optional keys id and name.
 * Both keys go through one shared nullable String adapter. fromJson accepts missing keys, nulls
 * and unknown keys, while toJson rejects a null DTO.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class EditAdditionalItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EditAdditionalItemDto>() {
    /**
     * Index 0 is id and index 1 is name; if these strings are reordered, the when branches must be
     * swapped too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    /**
     * This one adapter also handles name, even though it is requested with the field name id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): EditAdditionalItemDto {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"id":"a1","extra":5}, id becomes a1, extra is skipped and name stays
            // null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditAdditionalItemDto(
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditAdditionalItemDto?) {
        // Throws on a null DTO instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Capacity 43 equals 21 + 21 + 1 characters of appended text.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(")
        append("EditAdditionalItemDto").append(')') }
}
