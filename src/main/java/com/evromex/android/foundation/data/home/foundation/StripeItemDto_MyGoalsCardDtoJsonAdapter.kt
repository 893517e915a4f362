/*
 * Converts MyGoalsCardDto to and from a JSON object. fromJson collects each known key into a local
 * variable, in any order, and skips unknown keys. After the object closes, it requires _type and
 * message, while link, image_url and valid_until pass through as read; any of these that is absent
 * stays null. The LinkDto and Date adapters come from the supplied Moshi instance, so that
 * instance must be able to supply a Date adapter when this class is constructed. toJson writes the
 * keys in the same order as the options table.
 */
package com.evromex.android.foundation.data.home.foundation

import com.evromex.android.foundation.data.home.foundation.StripeItemDto.LinkDto
import com.evromex.android.foundation.data.home.foundation.StripeItemDto.MyGoalsCardDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class StripeItemDto_MyGoalsCardDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyGoalsCardDto>() {
    /**
     * The when branches 0 to 4 in fromJson rely on these positions, so the order here must stay in
     * step with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type",
            "message",
            "link",
            "image_url",
            "valid_until",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
        moshi.adapter(
            LinkDto::class.java,
            emptySet(),
            "link",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "imageUrl",
        )

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "validUntil",
        )

    override fun fromJson(reader: JsonReader): MyGoalsCardDto {
        var type: String? = null
        var message: String? = null
        var link: LinkDto? = null
        var imageUrl: String? = null
        var validUntil: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "_type",
                    reader,
                )
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader,
                )
                // These three fields have no null check, so a null result is kept, the same as an
                // absent key.
                2 -> link = nullableLinkDtoAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> validUntil = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"_type":"card","message":"Hi"}, this builds a card whose link, imageUrl and
        // validUntil are all null; if message is missing, missingProperty throws instead.
        return MyGoalsCardDto(
            type = type ?: throw Util.missingProperty("type", "_type", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            link = link,
            imageUrl = imageUrl,
            validUntil = validUntil,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MyGoalsCardDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value.type)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        // The nullable fields are passed along even when null, so what appears for them is left to
        // the nullable adapters and the writer's null settings.
        writer.name("link")
        nullableLinkDtoAdapter.toJson(writer, value.link)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("valid_until")
        nullableDateAdapter.toJson(writer, value.validUntil)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StripeItemDto.MyGoalsCardDto)"
}
