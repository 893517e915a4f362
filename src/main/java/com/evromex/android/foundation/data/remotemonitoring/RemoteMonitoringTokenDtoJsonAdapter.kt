/*
 * Converts RemoteMonitoringTokenDto to and from JSON, mapping pushToken and applicationId to the
 * JSON names token and bundleId. fromJson collects the four strings and tracks in a bit mask
 * whether platform was read. If it was, the primary constructor is called directly. Otherwise the
 * Kotlin constructor that fills defaults is found by reflection once, kept in constructorRef and
 * called with the mask. toJson always writes all four fields, including a defaulted platform.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class RemoteMonitoringTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteMonitoringTokenDto>() {
    /**
     * Option order fixes the indices selectName returns: 0 token, 1 bundleId, 2 platform, 3
     * mobileAppId, -1 anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "bundleId", "platform",
            "mobileAppId")

    /**
     * Shared by all four properties, since each is a non-null String with no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pushToken")

    @Volatile
    private var constructorRef: Constructor<RemoteMonitoringTokenDto>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RemoteMonitoringTokenDto").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteMonitoringTokenDto {
        var pushToken: String? = null
        var applicationId: String? = null
        var platform: String? = null
        var mobileAppId: String? = null
        // In Kotlin's default-argument constructor a set bit means use that parameter's default.
        // Starting from -1, all bits set, leaves platform defaulted unless its bit is cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pushToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushToken", "token",
                        reader)
                1 -> applicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationId",
                        "bundleId", reader)
                2 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform",
                            reader)
                    // Clears bit 2, value 4, the position of platform among the parameters: -1 and
                    // 0xfffffffb gives 0xfffffffb, so the parsed platform is kept.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> mobileAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileAppId",
                        "mobileAppId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched names are dropped, so extra JSON fields never fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffb only after platform was read, so the cast cannot see null. A
        // JSON null platform already threw unexpectedNull.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RemoteMonitoringTokenDto(
                pushToken = pushToken ?: throw Util.missingProperty("pushToken", "token", reader),
                applicationId = applicationId ?: throw Util.missingProperty("applicationId", "bundleId", reader),
                platform = platform as String,
                mobileAppId = mobileAppId ?: throw Util.missingProperty("mobileAppId", "mobileAppId", reader)
            )
        } else {
            // Reflectively invoke the synthetic constructor with defaults
            val localConstructor: Constructor<RemoteMonitoringTokenDto> = this.constructorRef ?:
                    RemoteMonitoringTokenDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: four strings, the mask as a primitive int
            // and a null marker. The required fields still throw missingProperty when absent.
            // Platform goes in as null and becomes AN because its bit is set.
            return localConstructor.newInstance(
                pushToken ?: throw Util.missingProperty("pushToken", "token", reader),
                applicationId ?: throw Util.missingProperty("applicationId", "bundleId", reader),
                platform,
                mobileAppId ?: throw Util.missingProperty("mobileAppId", "mobileAppId", reader),
                mask0,
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * Platform is written even when it only holds the default, so output always has four fields.
     */
    override fun toJson(writer: JsonWriter, value: RemoteMonitoringTokenDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.pushToken)
        writer.name("bundleId")
        stringAdapter.toJson(writer, value.applicationId)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("mobileAppId")
        stringAdapter.toJson(writer, value.mobileAppId)
        writer.endObject()
    }
}
