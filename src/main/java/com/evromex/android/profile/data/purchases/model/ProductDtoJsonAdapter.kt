/*
 * Converts ProductDto to and from a JSON object whose four keys are all required and non-null.
 * fromJson collects each recognised key into a nullable local and rejects a JSON null as soon as
 * it is read. After the object closes, it rejects any key that never appeared, and it skips
 * unknown keys. toJson writes the four keys in the order of options, and id, title and description
 * share one string adapter.
 */
package com.evromex.android.profile.data.purchases.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ProductDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductDto>() {

    /**
     * The indices follow this order: 0 productId, 1 runtimeMonths, 2 title, 3 description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "runtimeMonths", "title", "description")

    private val stringAdapter: JsonAdapter<String> =
        ViewHelpers.createJsonAdapter(moshi, String::class.java, "id", "adapter(...)")

    private val intAdapter: JsonAdapter<Int> =
        ViewHelpers.createJsonAdapter(moshi, Int::class.java, "runtimeMonths", "adapter(...)")

    override fun toString(): String = ViewHelpers.newBuilderWithCapacity(32, "GeneratedJsonAdapter(ProductDto)")

    override fun fromJson(reader: JsonReader): ProductDto {
        reader.beginObject()
        // The locals start as null so that, after the loop, a key that was never read can be told
        // apart from one that was.
        var id: String? = null
        var runtimeMonths: Int? = null
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here through unexpectedNull, which is given the
                    // property name id and the JSON key productId.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "productId", reader)
                }
                1 -> {
                    runtimeMonths = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runtimeMonths", "runtimeMonths", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are checked in the order written, so an object with only productId and title
        // fails on runtimeMonths, the first check that finds an unset value.
        return ProductDto(
            id = id ?: throw Util.missingProperty("id", "productId", reader),
            runtimeMonths = runtimeMonths ?: throw Util.missingProperty("runtimeMonths", "runtimeMonths", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductDto?,
    ) {
        // Null input is refused, so a caller that needs to write a null ProductDto must wrap the
        // adapter in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options, under their JSON names rather than
        // the Kotlin property names.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("runtimeMonths")
        intAdapter.toJson(writer, value_.runtimeMonths)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
