/*
 * Converts a theme-world teaser between JSON and ForYouComponentDto.ThemeWorldTeaserDto using
 * Moshi. fromJson matches each key against the options table and uses its index to pick one of
 * five delegate adapters held as fields. It collects the values in locals and calls the
 * constructor only once the object has ended. toJson writes the same twelve keys back in table
 * order. Only _id and _type are required: each fails on an explicit null as soon as it is read,
 * and on absence after the object closes. Keys not in the table are skipped, so extra fields in
 * the payload are tolerated.
 */
package com.evromex.android.foundation.data.home.foundation

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ForYouComponentDto_ThemeWorldTeaserDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForYouComponentDto.ThemeWorldTeaserDto>() {
    /**
     * Order is the contract here. selectName returns a key's position in this table, and the when
     * branches in fromJson hardcode those positions. Inserting or reordering a name would send
     * every later key to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "_type",
        "personalizationSettings",
        "name",
        "header",
        "description",
        "background",
        "linkText",
        "linkUrl",
        "secondaryLinkLabel",
        "secondaryLinkUrl",
        "recipes",
    )

    /**
     * This non-null String delegate is shared by _id and _type, even though only the "id" label is
     * passed.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullablePersonalizedSettingsDtoAdapter: JsonAdapter<PersonalizedSettingsDto?> =
        moshi.adapter(
            PersonalizedSettingsDto::class.java,
            emptySet(),
            "personalizationSettings",
        )

    /**
     * One delegate serves all seven optional string keys, despite the "name" label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val nullableBackgroundDtoAdapter: JsonAdapter<BackgroundDto?> =
        moshi.adapter(
            BackgroundDto::class.java,
            emptySet(),
            "background",
        )

    /**
     * Built from a parameterized List<RecipeDto> type, so Moshi resolves an element adapter for
     * RecipeDto rather than handling a raw list.
     */
    private val nullableListOfRecipeDtoAdapter: JsonAdapter<List<RecipeDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RecipeDto::class.java,
            ),
            emptySet(),
            "recipes",
        )

    /**
     * Capacity 60 is the exact length: 21 characters for "GeneratedJsonAdapter(", 38 for the type
     * name and 1 for ')'.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ForYouComponentDto.ThemeWorldTeaserDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ForYouComponentDto.ThemeWorldTeaserDto {
        reader.beginObject()

        // Locals start as null, so a required value still null after the loop means its key never
        // appeared. A repeated key simply overwrites its local, so the last occurrence wins.
        var id: String? = null
        var type: String? = null
        var personalizationStatus: PersonalizedSettingsDto? = null
        var name: String? = null
        var header: String? = null
        var description: String? = null
        var background: BackgroundDto? = null
        var linkText: String? = null
        var linkUrl: String? = null
        var secondaryLinkText: String? = null
        var secondaryLinkUrl: String? = null
        var recipes: List<RecipeDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed. skipName alone would leave the value unread, and the
                    // next selectName would then find a value where it expects a name.
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails here, at the reader's current path,
                    // instead of after the whole object has been read.
                    if (id == null) {
                        throw Failures.unexpectedNull("id", "_id", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Failures.unexpectedNull("type", "_type", reader)
                    }
                }
                2 -> {
                    // Optional fields accept both absence and an explicit null, and end up null
                    // either way.
                    personalizationStatus = nullablePersonalizedSettingsDtoAdapter.fromJson(reader)
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    header = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    background = nullableBackgroundDtoAdapter.fromJson(reader)
                }
                7 -> {
                    linkText = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    linkUrl = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    // The JSON key secondaryLinkLabel, at index 9, is stored in this local.
                    secondaryLinkText = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    secondaryLinkUrl = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    recipes = nullableListOfRecipeDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required-key checks run only after endObject. For example, {"_type":"x"} reads cleanly
        // and then fails with a missing-property error for _id.
        if (id == null) {
            throw Failures.missingProperty("id", "_id", reader)
        }
        if (type == null) {
            throw Failures.missingProperty("type", "_type", reader)
        }
        // The arguments are positional, so their order must match the ThemeWorldTeaserDto
        // constructor exactly.
        return ForYouComponentDto.ThemeWorldTeaserDto(id, type, personalizationStatus, name, header, description, background, linkText, linkUrl, secondaryLinkText, secondaryLinkUrl, recipes,)
    }

    override fun toJson(writer: JsonWriter, value: ForYouComponentDto.ThemeWorldTeaserDto?) {
        if (value == null) {
            // Moshi's nullSafe wrapper intercepts null before this method is reached, so a null
            // here means the adapter was used unwrapped.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted, in options order. Whether a null field appears as "key": null
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("_type")
        stringAdapter.toJson(writer, value.type)
        writer.name("personalizationSettings")
        nullablePersonalizedSettingsDtoAdapter.toJson(writer, value.personalizationSettings)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("background")
        nullableBackgroundDtoAdapter.toJson(writer, value.background)
        writer.name("linkText")
        // The linkLabel property is written under the JSON key linkText, which is the same key
        // fromJson reads.
        nullableStringAdapter.toJson(writer, value.linkLabel)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.name("secondaryLinkLabel")
        nullableStringAdapter.toJson(writer, value.secondaryLinkLabel)
        writer.name("secondaryLinkUrl")
        nullableStringAdapter.toJson(writer, value.secondaryLinkUrl)
        writer.name("recipes")
        nullableListOfRecipeDtoAdapter.toJson(writer, value.recipes)
        writer.endObject()
    }
}
