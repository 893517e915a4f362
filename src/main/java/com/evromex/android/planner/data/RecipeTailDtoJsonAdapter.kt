/*
 * Converts between a JSON object and RecipeTailDto, using one adapter each for the nested asset
 * object, the string fields and the total time. fromJson accepts names in any order, maps them
 * through the options table and skips everything else; keys that are absent leave their properties
 * null. toJson writes all four keys in a fixed order.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [RecipeTailDto].
 */
class RecipeTailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeTailDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assets",
        "id",
        "title",
        "totalTime"
    )

    private val nullableAssetDtoAdapter: JsonAdapter<AssetDto> =
        ViewHelpers.classAdapter(moshi, AssetDto::class.java, "assets", "adapter(...)")
    /**
     * Both id and title use this adapter, though it is obtained with the name id.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        ViewHelpers.classAdapter(moshi, String::class.java, "id", "adapter(...)")
    /**
     * javaObjectType selects the boxed java.lang.Long instead of the primitive long, so the
     * adapter's type can carry a null totalTime.
     */
    private val nullableLongAdapter: JsonAdapter<Long> =
        ViewHelpers.classAdapter(moshi, Long::class.javaObjectType, "totalTime", "adapter(...)")

    override fun fromJson(reader: JsonReader): RecipeTailDto? {
        reader.beginObject()

        var assets: AssetDto? = null
        var id: String? = null
        var title: String? = null
        var totalTime: Long? = null

        while (reader.hasNext()) {
            // Branch numbers follow the order of options: totalTime is entry 3, so it reaches the
            // last branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> assets = nullableAssetDtoAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> totalTime = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, so they must stay in the constructor's order: assets, id,
        // title, totalTime.
        return RecipeTailDto(assets, id, title, totalTime)
    }

    override fun toJson(writer: JsonWriter, value_: RecipeTailDto?) {
        // A null value is rejected instead of being written as JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("assets"); nullableAssetDtoAdapter.toJson(writer, value.assets)
        writer.name("id"); nullableStringAdapter.toJson(writer, value.id)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("totalTime"); nullableLongAdapter.toJson(writer, value.totalTime)
        writer.endObject()
    }

    /**
     * The capacity of 35 is 21 for the prefix, 13 for RecipeTailDto and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RecipeTailDto").append(')')
    }
}
