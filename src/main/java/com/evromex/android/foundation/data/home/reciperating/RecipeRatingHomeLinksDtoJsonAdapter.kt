/*
 * Maps RecipeRatingHomeLinksDto to and from a JSON object holding three optional links: self,
 * rating:user-rating-recipe and rating:aggregated-rating-recipe. One LinkDto adapter from the
 * supplied Moshi handles all three values. fromJson fills local variables as names match and then
 * builds the DTO, so absent keys stay null and unknown keys are skipped. toJson writes the three
 * names in that fixed order every time.
 */
package com.evromex.android.foundation.data.home.reciperating

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class RecipeRatingHomeLinksDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecipeRatingHomeLinksDto>() {
    /**
     * The position in this list is the number selectName returns: 0 for self, 1 for user ratings
     * and 2 for aggregated ratings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self",
            "rating:user-rating-recipe", "rating:aggregated-rating-recipe")

    /**
     * One instance serves every property because all three have the type LinkDto?.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
            emptySet(), "self")

    /**
     * 46 is 21 prefix characters plus 24 for the class name plus 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RecipeRatingHomeLinksDto").append(')') }

    override fun fromJson(reader: JsonReader): RecipeRatingHomeLinksDto {
        var self: LinkDto? = null
        var userRatings: LinkDto? = null
        var aggregatedRecipeRatings: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> self = nullableLinkDtoAdapter.fromJson(reader)
                1 -> userRatings = nullableLinkDtoAdapter.fromJson(reader)
                2 -> aggregatedRecipeRatings = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeRatingHomeLinksDto(
            self = self,
            userRatings = userRatings,
            aggregatedRecipeRatings = aggregatedRecipeRatings,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeRatingHomeLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value_.self)
        writer.name("rating:user-rating-recipe")
        nullableLinkDtoAdapter.toJson(writer, value_.userRatings)
        writer.name("rating:aggregated-rating-recipe")
        nullableLinkDtoAdapter.toJson(writer, value_.aggregatedRecipeRatings)
        writer.endObject()
    }
}
