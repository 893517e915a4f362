/*
 * Reads and writes AdditionalItemDto as a flat JSON object with the keys id, name, icon, isOwned
 * and ownedTimestamp. One nullable String adapter handles all three text fields, and separate
 * nullable Boolean and Long adapters handle the other two. Every field is optional on read: an
 * absent key and an explicit null both give null, and unknown keys are discarded.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AdditionalItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalItemDto>() {
    /**
     * Option indices 0 to 4 follow this key order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "icon", "isOwned", "ownedTimestamp")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed javaObjectType classes make Moshi return adapters for nullable Boolean and Long
     * rather than primitives.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOwned")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "ownedTimestamp")

    override fun fromJson(reader: JsonReader): AdditionalItemDto {
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var isOwned: Boolean? = null
        var ownedTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats in the input, the later value overwrites the earlier one, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                3 -> isOwned = nullableBooleanAdapter.fromJson(reader)
                4 -> ownedTimestamp = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue consume the unknown pair, leaving the reader at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdditionalItemDto(
            id = id,
            name = name,
            icon = icon,
            isOwned = isOwned,
            ownedTimestamp = ownedTimestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order. Whether null fields appear in the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("isOwned")
        nullableBooleanAdapter.toJson(writer, value_.isOwned)
        writer.name("ownedTimestamp")
        nullableLongAdapter.toJson(writer, value_.ownedTimestamp)
        writer.endObject()
    }

    /**
     * Capacity 39 equals 21 + 17 + 1, the exact length of the text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(")
    append("AdditionalItemDto").append(')') }
}
