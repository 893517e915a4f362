/*
 * Converts DeviceIdDto to and from a JSON object with one string field, deviceId. fromJson matches
 * each name against a fixed option list and reads the value with a shared String adapter. It
 * builds the DTO only after the object closes. toJson writes the same single field back.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DeviceIdDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceIdDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * The capacity 33 equals the returned text's length, 21 + 11 + 1 characters, so the builder
     * never grows.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DeviceIdDto").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceIdDto {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for deviceId and -1 for any other name; other names and their
            // values are skipped, and a repeated deviceId keeps the last value.
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A deviceId given as JSON null already failed through unexpectedNull; one that never
        // appeared fails here with missingProperty.
        return DeviceIdDto(deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader))
    }

    override fun toJson(writer: JsonWriter, value: DeviceIdDto?) {
        if (value == null) {
            // Null input is rejected because the output is always an object; nullSafe wraps this
            // adapter to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }
}
