/*
 * Converts CustomerRecipesHomeLinksDto to and from JSON with Moshi's streaming reader and writer.
 * One nullable LinkDto adapter, taken from the Moshi instance at construction, decodes and encodes
 * all twelve link values. Reading matches each object key against a precomputed options table
 * whose positions map to properties, and it skips keys it does not know. Writing emits all twelve
 * keys in one fixed order, passing null links to the same adapter.
 */
package com.evromex.android.foundation.data.home.customerrecipes

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class CustomerRecipesHomeLinksDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerRecipesHomeLinksDto>() {
    /**
     * Index order here is the contract for the when branches in fromJson: position 0 is "self" and
     * 11 is "customer-recipes:mobile-share-recipe". Reordering or inserting a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "customer-recipes:recipes-list", "customer-recipes:recipe-create", "customer-recipes:recipe-details", "customer-recipes:edit-page", "customer-recipes:image-signature", "customer-recipes:add-to-evromex", "customer-recipes:config", "customer-recipes:import-options", "customer-recipes:scale-recipe-page", "customer-recipes:mobile-report-recipe", "customer-recipes:mobile-share-recipe",)

    /**
     * One adapter serves every field because all of them have type LinkDto?; the "self" argument
     * is only a name given to the lookup and does not tie the adapter to that field.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java, emptySet(), "self")

    /**
     * The capacity 49 only presizes the buffer: "GeneratedJsonAdapter(" is 21 characters, the
     * class name 27 and ")" 1, which gives 49.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("CustomerRecipesHomeLinksDto").append(')') }

    /**
     * Each local starts null and is overwritten only when its key appears. A missing key therefore
     * stays null, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): CustomerRecipesHomeLinksDto {
        var self: LinkDto? = null
        var recipesList: LinkDto? = null
        var recipeCreate: LinkDto? = null
        var details: LinkDto? = null
        var editPage: LinkDto? = null
        var imageSignature: LinkDto? = null
        var addToEvromex: LinkDto? = null
        var config: LinkDto? = null
        var importOptions: LinkDto? = null
        var scaleRecipePage: LinkDto? = null
        var reportRecipe: LinkDto? = null
        var shareRecipe: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table,
            // and in that case it leaves the name unconsumed.
            when (reader.selectName(options)) {
                0 -> self = nullableLinkDtoAdapter.fromJson(reader)
                1 -> recipesList = nullableLinkDtoAdapter.fromJson(reader)
                2 -> recipeCreate = nullableLinkDtoAdapter.fromJson(reader)
                3 -> details = nullableLinkDtoAdapter.fromJson(reader)
                4 -> editPage = nullableLinkDtoAdapter.fromJson(reader)
                5 -> imageSignature = nullableLinkDtoAdapter.fromJson(reader)
                6 -> addToEvromex = nullableLinkDtoAdapter.fromJson(reader)
                7 -> config = nullableLinkDtoAdapter.fromJson(reader)
                8 -> importOptions = nullableLinkDtoAdapter.fromJson(reader)
                9 -> scaleRecipePage = nullableLinkDtoAdapter.fromJson(reader)
                10 -> reportRecipe = nullableLinkDtoAdapter.fromJson(reader)
                11 -> shareRecipe = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // extra keys from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Closing the object here consumes its end token, so the reader is positioned correctly
        // for whatever the caller reads next.
        reader.endObject()
        return CustomerRecipesHomeLinksDto(
            self = self,
            recipesList = recipesList,
            recipeCreate = recipeCreate,
            details = details,
            editPage = editPage,
            imageSignature = imageSignature,
            addToEvromex = addToEvromex,
            config = config,
            importOptions = importOptions,
            scaleRecipePage = scaleRecipePage,
            reportRecipe = reportRecipe,
            shareRecipe = shareRecipe,
        )
    }

    /**
     * Only non-null values can be written, so callers with a nullable value go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CustomerRecipesHomeLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its link is null, so the output can hold more keys than
        // the JSON that was read.
        writer.beginObject()
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value_.self)
        writer.name("customer-recipes:recipes-list")
        nullableLinkDtoAdapter.toJson(writer, value_.recipesList)
        writer.name("customer-recipes:recipe-create")
        nullableLinkDtoAdapter.toJson(writer, value_.recipeCreate)
        writer.name("customer-recipes:recipe-details")
        nullableLinkDtoAdapter.toJson(writer, value_.details)
        writer.name("customer-recipes:edit-page")
        nullableLinkDtoAdapter.toJson(writer, value_.editPage)
        writer.name("customer-recipes:image-signature")
        nullableLinkDtoAdapter.toJson(writer, value_.imageSignature)
        writer.name("customer-recipes:add-to-evromex")
        nullableLinkDtoAdapter.toJson(writer, value_.addToEvromex)
        writer.name("customer-recipes:config")
        nullableLinkDtoAdapter.toJson(writer, value_.config)
        writer.name("customer-recipes:import-options")
        nullableLinkDtoAdapter.toJson(writer, value_.importOptions)
        writer.name("customer-recipes:scale-recipe-page")
        nullableLinkDtoAdapter.toJson(writer, value_.scaleRecipePage)
        writer.name("customer-recipes:mobile-report-recipe")
        nullableLinkDtoAdapter.toJson(writer, value_.reportRecipe)
        writer.name("customer-recipes:mobile-share-recipe")
        nullableLinkDtoAdapter.toJson(writer, value_.shareRecipe)
        // Keys go out in the same order as the options table, so a change to one list should be
        // mirrored in the other.
        writer.endObject()
    }
}
