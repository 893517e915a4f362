/*
 * Reads and writes ForYouContentDto using Moshi. Keys are matched by index against a fixed options
 * table, and values are gathered in locals. The object is built only after endObject. _id and
 * _type must be present and non-null, while components may be missing or null. Each component
 * element is decoded by whichever adapter Moshi supplies for ForYouComponentDto.
 */
package com.evromex.android.foundation.data.home.foundation

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ForYouContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouContentDto>() {
    /**
     * Indices 0 to 2 in this table correspond to the when branches in fromJson, so the table and
     * the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "components")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * The parameterized List type lets Moshi pick the registered ForYouComponentDto adapter for
     * each element.
     */
    private val nullableListOfForYouComponentDtoAdapter: JsonAdapter<List<ForYouComponentDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ForYouComponentDto::class.java,
            ),
            emptySet(),
            "components",
        )

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the name and 1 for ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ForYouContentDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ForYouContentDto {
        reader.beginObject()

        // A key that repeats overwrites its local, so the last value wins.
        var id: String? = null
        var type: String? = null
        var components: List<ForYouComponentDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null _id or _type fails immediately. A missing one is caught after
                    // endObject.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Failures.unexpectedNull("id", "_id", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Failures.unexpectedNull("type", "_type", reader)
                    }
                }
                2 -> {
                    components = nullableListOfForYouComponentDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For example, {"_id":"a","_type":"b"} passes both checks and yields components = null.
        if (id == null) {
            throw Failures.missingProperty("id", "_id", reader)
        }
        if (type == null) {
            throw Failures.missingProperty("type", "_type", reader)
        }
        return ForYouContentDto(id, type, components,)
    }

    override fun toJson(writer: JsonWriter, value: ForYouContentDto?) {
        // Null must be handled by a nullSafe wrapper before this method is called.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written. A null components value is emitted or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("_type")
        stringAdapter.toJson(writer, value.type)
        writer.name("components")
        nullableListOfForYouComponentDtoAdapter.toJson(writer, value.components)
        writer.endObject()
    }
}
