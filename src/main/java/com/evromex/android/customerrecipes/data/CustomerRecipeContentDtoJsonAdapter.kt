/*
 * Reads and writes CustomerRecipeContentDto as a JSON object, mapping the JSON key name onto
 * recipeName. Three member adapters split the work: a non-null string adapter for the name, a
 * nullable list adapter that hands each element to Moshi's adapter for DescriptiveAssetsDto, and a
 * nullable string adapter for totalTime. fromJson requires only name, and the other two fields
 * stay null when they are absent or null.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class CustomerRecipeContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerRecipeContentDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "descriptiveAssets", "totalTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "recipeName"
    )

    /**
     * Types.newParameterizedType builds List<DescriptiveAssetsDto> so that Moshi resolves an
     * adapter for the element type rather than for a raw list.
     */
    private val nullableListOfDescriptiveAssetsDtoAdapter: JsonAdapter<List<DescriptiveAssetsDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DescriptiveAssetsDto::class.java
        ),
        emptySet(), "descriptiveAssets"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "totalTime"
    )

    override fun fromJson(reader: JsonReader): CustomerRecipeContentDto {
        var recipeName: String? = null
        var descriptiveAssets: List<DescriptiveAssetsDto>? = null
        var totalTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow options: 0 is name, 1 is descriptiveAssets and 2 is totalTime, while
            // any other name gives -1.
            when (reader.selectName(options)) {
                0 -> recipeName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "recipeName",
                        "name", reader
                    )
                // Unlike name, a JSON null here is kept as null and raises no error.
                1 -> descriptiveAssets = nullableListOfDescriptiveAssetsDtoAdapter.fromJson(reader)
                2 -> totalTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerRecipeContentDto(
            recipeName = recipeName ?: throw Util.missingProperty("recipeName", "name", reader),
            descriptiveAssets = descriptiveAssets,
            totalTime = totalTime,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerRecipeContentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.recipeName)

        // A null list or time goes out as a JSON null value, which Moshi's writer drops together
        // with its name unless it is set to serialize nulls.
        writer.name("descriptiveAssets")
        nullableListOfDescriptiveAssetsDtoAdapter.toJson(writer, value_.descriptiveAssets)

        writer.name("totalTime")
        nullableStringAdapter.toJson(writer, value_.totalTime)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("CustomerRecipeContentDto")
            append(')')
        }
}
