/*
 * Reads and writes RemoteMonitoringHomeLinksDto as a JSON object with four link keys, all decoded
 * by one LinkDto adapter from the supplied Moshi. fromJson walks the object once and matches each
 * name against a prebuilt option list. Keys that are missing keep null. toJson writes the four
 * names in a fixed order.
 */
package com.evromex.android.foundation.data.home.remotemonitoring

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class RemoteMonitoringHomeLinksDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteMonitoringHomeLinksDto>() {
    /**
     * selectName returns 0 to 3 by position here; for example, rmi:devices yields 3 and sets
     * devices. This order must stay aligned with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rmi:register-token",
            "rmi:unregister", "rmi:actions", "rmi:devices")

    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
            emptySet(), "registerToken")

    /**
     * 50 is 21 prefix characters plus 28 for the class name plus 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("RemoteMonitoringHomeLinksDto").append(')') }

    override fun fromJson(reader: JsonReader): RemoteMonitoringHomeLinksDto {
        var registerToken: LinkDto? = null
        var unregisterToken: LinkDto? = null
        var actions: LinkDto? = null
        var devices: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> registerToken = nullableLinkDtoAdapter.fromJson(reader)
                1 -> unregisterToken = nullableLinkDtoAdapter.fromJson(reader)
                2 -> actions = nullableLinkDtoAdapter.fromJson(reader)
                3 -> devices = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteMonitoringHomeLinksDto(
            registerToken = registerToken,
            unregisterToken = unregisterToken,
            actions = actions,
            devices = devices,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteMonitoringHomeLinksDto?) {
        // Null input throws instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rmi:register-token")
        nullableLinkDtoAdapter.toJson(writer, value_.registerToken)
        writer.name("rmi:unregister")
        nullableLinkDtoAdapter.toJson(writer, value_.unregisterToken)
        writer.name("rmi:actions")
        nullableLinkDtoAdapter.toJson(writer, value_.actions)
        writer.name("rmi:devices")
        nullableLinkDtoAdapter.toJson(writer, value_.devices)
        writer.endObject()
    }
}
