/*
 * Converts the two-key links object to and from AssistantHomeLinksDto. fromJson matches keys by
 * index against options, decodes each with the shared LinkDto adapter, skips unknown keys and then
 * builds the DTO. toJson writes both keys in the same order.
 */
package com.evromex.android.foundation.data.home.assistant

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

public class AssistantHomeLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AssistantHomeLinksDto>() {
    /**
     * Position 0 feeds self and position 1 feeds assistantChat. Keep these in step with the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "assistant:chat")

    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java, emptySet(), "self")

    /**
     * 43 is exactly the label's length.
     */
    public override fun toString(): String =
            buildString(43) { append("GeneratedJsonAdapter(AssistantHomeLinksDto)") }

    /**
     * A missing key leaves its property null, and a repeated key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): AssistantHomeLinksDto {
        var self: LinkDto? = null
        var assistantChat: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> self = nullableLinkDtoAdapter.fromJson(reader)
                1 -> assistantChat = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssistantHomeLinksDto(
                self = self,
                assistantChat = assistantChat
                )
    }

    /**
     * A null DTO throws. Use nullSafe() to allow writing null.
     */
    public override fun toJson(writer: JsonWriter, value_: AssistantHomeLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value_.self)
        // The name must match options position 1 to read back into assistantChat.
        writer.name("assistant:chat")
        nullableLinkDtoAdapter.toJson(writer, value_.assistantChat)
        writer.endObject()
    }
}
