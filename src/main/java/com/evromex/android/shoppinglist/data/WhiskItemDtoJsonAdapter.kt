/*
 * Converts WhiskItemDto to and from a JSON object with the keys name, quantity and unit. name is
 * required: fromJson throws if it is JSON null or if it is still absent when the object ends.
 * quantity and unit may be missing or null. Unknown keys are skipped, so {"name":"milk","extra":1}
 * gives a DTO whose quantity and unit are null.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class WhiskItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WhiskItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "quantity", "unit")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed Double class lets this adapter return null for a null quantity.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "quantity")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "unit")

    override fun fromJson(reader: JsonReader): WhiskItemDto {
        reader.beginObject()
        var name: String? = null
        var quantity: Double? = null
        var unit: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails at once, before the rest of the object is read.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> quantity = nullableDoubleAdapter.fromJson(reader)
                2 -> unit = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A missing key can only be found after the loop, so {"quantity":2} reaches this point
        // with name still null and throws missingProperty.
        return WhiskItemDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            quantity = quantity,
            unit = unit,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WhiskItemDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("quantity")
        nullableDoubleAdapter.toJson(writer, value_.quantity)

        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)

        writer.endObject()
    }

    override fun toString(): String =
        ViewHelpers.newBuilderWithCapacity(34, "GeneratedJsonAdapter(WhiskItemDto)").toString()
}
