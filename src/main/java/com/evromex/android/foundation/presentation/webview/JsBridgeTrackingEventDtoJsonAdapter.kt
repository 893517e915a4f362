/*
 * Reads and writes JsBridgeTrackingEventDto as a JSON object with eventName and params keys. Each
 * value goes through a nullable adapter obtained from the given Moshi. Unknown keys are skipped
 * and missing keys leave the field null, so {} parses to an event with both fields null.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class JsBridgeTrackingEventDtoJsonAdapter(
    moshi: Moshi
): JsonAdapter<JsBridgeTrackingEventDto>() {

    /**
     * The order fixes the indexes: selectName returns 0 for eventName and 1 for params, matching
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "params")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "eventName")

    /**
     * Values inside params are typed Any, so Moshi's default types come back; for example a JSON
     * number arrives as a Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter(Failures.newParameterizedType(MutableMap::class.java, String::class.java,
            Any::class.java), kotlin.collections.emptySet(), "params")

    override fun fromJson(reader: JsonReader): JsBridgeTrackingEventDto {
        var eventName: String? = null
        var params: Map<String, Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->eventName = nullableStringAdapter.fromJson(reader)
                1 ->params = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means an unknown key; both its name and value must be consumed, or
                    // the next hasNext would read the stray value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsBridgeTrackingEventDto(
                eventName = eventName,
                params = params
        )
    }

    /**
     * Both keys are written on each call, null values included, subject to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: JsBridgeTrackingEventDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        nullableStringAdapter.toJson(writer, value_.eventName)
        writer.name("params")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JsBridgeTrackingEventDto)"

}
