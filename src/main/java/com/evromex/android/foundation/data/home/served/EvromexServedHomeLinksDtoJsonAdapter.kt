/*
 * Reads and writes EvromexServedHomeLinksDto as a JSON object with Moshi streaming calls. fromJson
 * matches the two keys by index into locals and builds the DTO at the end. toJson emits both keys
 * in a fixed order and rejects a null DTO.
 */
package com.evromex.android.foundation.data.home.served

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class EvromexServedHomeLinksDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EvromexServedHomeLinksDto>() {
    /**
     * Index 0 is self and index 1 is the data link, and the branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "evromex-served:data")

    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
        moshi.adapter<LinkDto?>(LinkDto::class.java, setOf<Annotation>(), "self")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("EvromexServedHomeLinksDto").append(')')
    }

    override fun fromJson(reader: JsonReader): EvromexServedHomeLinksDto {
        // Both start null, so missing keys produce a DTO with null links instead of an error.
        var self: LinkDto? = null
        var data: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> self = this.nullableLinkDtoAdapter.fromJson(reader)
                1 -> data = this.nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is consumed whole, so the loop advances and can reach
                    // endObject.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EvromexServedHomeLinksDto(
            self = self,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value: EvromexServedHomeLinksDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        this.nullableLinkDtoAdapter.toJson(writer, value.self)
        writer.name("evromex-served:data")
        this.nullableLinkDtoAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
