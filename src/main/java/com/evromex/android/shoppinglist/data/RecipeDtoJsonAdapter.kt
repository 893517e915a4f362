/*
 * Converts RecipeDto to and from a JSON object with Moshi, using child adapters fetched once from
 * the Moshi instance at construction. fromJson walks the object key by key, matches each name
 * against a fixed option table, and stores the values in locals before building the DTO. toJson
 * writes the same six keys in a fixed order. The JSON key "id" carries the recipeId property,
 * while the key "ulid" carries the property named id, and both directions keep that crossed
 * mapping.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [RecipeDto].
 */
public class RecipeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeDto>() {
    /**
     * selectName returns a key's position in this list, so index 0 ("id") fills recipeId and index
     * 2 ("ulid") fills id; any reordering must be mirrored in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "ulid", "descriptiveAssets",
            "recipeIngredientGroups", "isCustomerRecipe")

    /**
     * One nullable String adapter is reused for recipeId, title and id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "recipeId")

    private val nullableListOfDescriptiveAssetsDtoAdapter:
            JsonAdapter<List<DescriptiveAssetsDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DescriptiveAssetsDto::class.java), emptySet(), "descriptiveAssetsDto")

    private val nullableListOfRecipeIngredientGroupDtoAdapter:
            JsonAdapter<List<RecipeIngredientGroupDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RecipeIngredientGroupDto::class.java), emptySet(), "recipeIngredientGroups")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isCustomerRecipe")

    /**
     * Capacity 31 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 9 for
     * "RecipeDto", 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RecipeDto").append(')')
    }

    /**
     * Every local starts as null, so a key missing from the input leaves that property null
     * instead of failing; if a key appears twice, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): RecipeDto {
        var recipeId: String? = null
        var title: String? = null
        var id: String? = null
        var descriptiveAssetsDto: List<DescriptiveAssetsDto>? = null
        var recipeIngredientGroups: List<RecipeIngredientGroupDto>? = null
        var isCustomerRecipe: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recipeId = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> id = nullableStringAdapter.fromJson(reader)
                3 -> descriptiveAssetsDto = nullableListOfDescriptiveAssetsDtoAdapter.fromJson(reader)
                4 -> recipeIngredientGroups = nullableListOfRecipeIngredientGroupDtoAdapter.fromJson(reader)
                5 -> isCustomerRecipe = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so an unexpected
                    // structure does not throw the loop out of step.
                    reader.skipValue()
                }
            }
        }
        // endObject after the loop moves the reader past the closing brace, ready for whatever the
        // caller parses next.
        reader.endObject()
        return RecipeDto(
            recipeId = recipeId,
            title = title,
            id = id,
            descriptiveAssetsDto = descriptiveAssetsDto,
            recipeIngredientGroups = recipeIngredientGroups,
            isCustomerRecipe = isCustomerRecipe
        )
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    public override fun toJson(writer: JsonWriter, value_: RecipeDto?) {
        // A null root value is rejected here; callers that may hold null must go through the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Property recipeId goes under key "id", and further down property id goes under "ulid",
        // mirroring fromJson so a round trip keeps both values.
        nullableStringAdapter.toJson(writer, value_.recipeId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("ulid")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("descriptiveAssets")
        nullableListOfDescriptiveAssetsDtoAdapter.toJson(writer, value_.descriptiveAssetsDto)
        writer.name("recipeIngredientGroups")
        nullableListOfRecipeIngredientGroupDtoAdapter.toJson(writer, value_.recipeIngredientGroups)
        writer.name("isCustomerRecipe")
        nullableBooleanAdapter.toJson(writer, value_.isCustomerRecipe)
        writer.endObject()
    }
}
