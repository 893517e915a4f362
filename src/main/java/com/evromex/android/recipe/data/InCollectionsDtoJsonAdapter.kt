/*
 * Converts InCollectionsDto to and from a JSON object by handing each field to a nested adapter
 * that is fetched once from the Moshi instance at construction. fromJson reads keys in any order
 * by matching them against a prebuilt options table, and it leaves a field null when its key is
 * absent. toJson writes all five keys in a fixed order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class InCollectionsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InCollectionsDto>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for "id", 4
     * for "descriptiveAssets" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "recipesCount",
            "market", "descriptiveAssets")

    /**
     * One String adapter serves id, title and market. The "id" argument is only the property name
     * used when reporting.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableRecipesCountDtoAdapter: JsonAdapter<RecipesCountDto?> =
            moshi.adapter(RecipesCountDto::class.java, emptySet(), "recipesCount")

    /**
     * Built from the parameterized type List<DescriptiveAssetsInColDto>, so Moshi resolves an
     * element adapter rather than a raw list adapter.
     */
    private val nullableListOfDescriptiveAssetsInColDtoAdapter:
            JsonAdapter<List<DescriptiveAssetsInColDto>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, DescriptiveAssetsInColDto::class.java), emptySet(),
            "descriptiveAssets")

    override fun fromJson(reader: JsonReader): InCollectionsDto {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var recipesCount: RecipesCountDto? = null
        var market: String? = null
        var descriptiveAssets: List<DescriptiveAssetsInColDto>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> recipesCount = nullableRecipesCountDtoAdapter.fromJson(reader)
                3 -> market = nullableStringAdapter.fromJson(reader)
                4 -> descriptiveAssets = nullableListOfDescriptiveAssetsInColDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name first and then the whole value, so extra keys
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields an InCollectionsDto with all five
        // properties null.
        return InCollectionsDto(
                id = id,
                title = title,
                recipesCount = recipesCount,
                market = market,
                descriptiveAssets = descriptiveAssets
        )
    }

    override fun toJson(writer: JsonWriter, value_: InCollectionsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("recipesCount")
        nullableRecipesCountDtoAdapter.toJson(writer, value_.recipesCount)
        writer.name("market")
        nullableStringAdapter.toJson(writer, value_.market)
        writer.name("descriptiveAssets")
        nullableListOfDescriptiveAssetsInColDtoAdapter.toJson(writer, value_.descriptiveAssets)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 38 is the exact length of "GeneratedJsonAdapter(InCollectionsDto)".
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("InCollectionsDto").append(')')
        }
    }
}
