/*
 * Reads and writes NotificationCenterItemDto as a JSON object with seven optional keys. The six
 * string keys share one nullable string adapter, and lifespanInSeconds uses a boxed Long adapter;
 * both come from the Moshi instance passed in. fromJson never fails on a missing or null key and
 * leaves that field null instead.
 */
package com.evromex.android.foundation.data.notificationcenter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class NotificationCenterItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationCenterItemDto>() {
    /**
     * The order matters because selectName returns the position in this list. For example, index 5
     * is "image-uri" and index 6 is "lifespanInSeconds", which match the branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "title", "message", "link", "topic", "image-uri",
                    "lifespanInSeconds")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for java.lang.Long rather than the primitive long, so a JSON null can
     * come back as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "lifespanInSeconds")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NotificationCenterItemDto").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationCenterItemDto {
        var id: String? = null
        var title: String? = null
        var message: String? = null
        var link: String? = null
        var topic: String? = null
        var image: String? = null
        var lifespanInSeconds: Long? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value. For example,
        // {"id":"7","lifespanInSeconds":3600,"extra":true} gives id "7", a lifespan of 3600 and
        // null for every other field.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> link = nullableStringAdapter.fromJson(reader)
                4 -> topic = nullableStringAdapter.fromJson(reader)
                5 -> image = nullableStringAdapter.fromJson(reader)
                6 -> lifespanInSeconds = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed, first its name and then its value, so the loop
                    // can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationCenterItemDto(
                id = id,
                title = title,
                message = message,
                link = link,
                topic = topic,
                image = image,
                lifespanInSeconds = lifespanInSeconds
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationCenterItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each field is written through the same string or Long adapter, using the key names
        // fromJson accepts, with image written under "image-uri".
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("topic")
        nullableStringAdapter.toJson(writer, value_.topic)
        writer.name("image-uri")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("lifespanInSeconds")
        nullableLongAdapter.toJson(writer, value_.lifespanInSeconds)
        writer.endObject()
    }
}
