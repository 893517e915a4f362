/*
 * Converts AccessoryDto to and from JSON with one adapter per field type, each obtained from Moshi
 * through helper calls when the adapter is built. fromJson collects values into nullable locals
 * while scanning keys in any order, and it checks for id only after the whole object is read.
 * toJson writes all six keys in declaration order. The list adapter is shared by
 * utensilCatalogUids and compatibleDevices.
 */
package com.evromex.android.foundation.data.home.customerdevices

import a_plugin.AdapterHelpers
import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AccessoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AccessoryDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "utensilCatalogUids", "compatibleDevices", "hasSerialNumber", "images", "name")

    private val stringAdapter: JsonAdapter<String> = ViewHelpers.adapterFor(moshi, String::class.java, "id", "adapter(...)")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = AdapterHelpers.adapterFor(
        moshi,
        Types.newParameterizedType(List::class.java, String::class.java),
        "utensilCatalogUids",
        "adapter(...)",
    )

    /**
     * The boxed Boolean class is requested so that a missing or null hasSerialNumber can be held
     * as Kotlin null rather than as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = ViewHelpers.adapterFor(moshi, Boolean::class.javaObjectType, "hasSerialNumber", "adapter(...)")

    private val nullableImageDtoAdapter: JsonAdapter<ImageDto?> = ViewHelpers.adapterFor(moshi, ImageDto::class.java, "images", "adapter(...)")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = AdapterHelpers.adapterFor(
        moshi,
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        "name",
        "adapter(...)",
    )

    override fun fromJson(reader: JsonReader): AccessoryDto? {
        reader.beginObject()
        var id: String? = null
        var utensilCatalogUids: List<String>? = null
        var compatibleDevices: List<String>? = null
        var hasSerialNumber: Boolean? = null
        var images: ImageDto? = null
        var name: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If stringAdapter returns null for the id value, parsing stops with what
                // Failures.unexpectedNull returns; the other five fields keep a null as given.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Failures.unexpectedNull("id", "id", reader)
                1 -> utensilCatalogUids = nullableListOfStringAdapter.fromJson(reader)
                2 -> compatibleDevices = nullableListOfStringAdapter.fromJson(reader)
                3 -> hasSerialNumber = nullableBooleanAdapter.fromJson(reader)
                4 -> images = nullableImageDtoAdapter.fromJson(reader)
                5 -> name = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The -1 branch covers keys not listed in options; both the name and the value
                    // are skipped, so the reader is left on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccessoryDto(
            id = id ?: throw Failures.missingProperty("id", "id", reader),
            utensilCatalogUids = utensilCatalogUids,
            compatibleDevices = compatibleDevices,
            hasSerialNumber = hasSerialNumber,
            images = images,
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccessoryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("utensilCatalogUids")
        nullableListOfStringAdapter.toJson(writer, value_.utensilCatalogUids)
        writer.name("compatibleDevices")
        nullableListOfStringAdapter.toJson(writer, value_.compatibleDevices)
        writer.name("hasSerialNumber")
        nullableBooleanAdapter.toJson(writer, value_.hasSerialNumber)
        writer.name("images")
        nullableImageDtoAdapter.toJson(writer, value_.images)
        writer.name("name")
        nullableMapOfStringStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // The 34 matches the length of the returned text: 21 characters for the prefix, 12 for
        // AccessoryDto and 1 for the closing parenthesis.
        return ViewHelpers.buildString(34, "GeneratedJsonAdapter(AccessoryDto)")
    }
}
