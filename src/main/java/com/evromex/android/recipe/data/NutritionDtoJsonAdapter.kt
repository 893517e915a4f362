/*
 * Converts NutritionDto to and from a JSON object with three required fields. At construction it
 * fetches a primitive float adapter and a String adapter from Moshi. fromJson scans keys in any
 * order into nullable locals, throwing on an explicit null during the scan and on a missing key
 * after the object closes. toJson writes number, type and unittype in that order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class NutritionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NutritionDto>() {
    /**
     * The third option is the all-lowercase "unittype", which maps to the unitType property at
     * index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "type", "unittype")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    override fun fromJson(reader: JsonReader): NutritionDto {
        reader.beginObject()
        // These nullable locals record whether each key was seen; a null left at the end means
        // that key was missing.
        var number: Float? = null
        var type: String? = null
        var unitType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = floatAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("number", "number", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // The error names both the property unitType and the JSON key unittype, which
                // differ only in case.
                2 -> unitType = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unitType", "unittype", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"number":1.5,"type":"fat"} reaches this point with unitType still null and
        // throws missingProperty.
        return NutritionDto(
                number = number ?: throw Util.missingProperty("number", "number", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                unitType = unitType ?: throw Util.missingProperty("unitType", "unittype", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NutritionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        // Goes through the float adapter, so number is written as a JSON number rather than a
        // string.
        floatAdapter.toJson(writer, value_.number)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("unittype")
        stringAdapter.toJson(writer, value_.unitType)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 matches the length of "GeneratedJsonAdapter(NutritionDto)".
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("NutritionDto").append(')')
        }
    }
}
