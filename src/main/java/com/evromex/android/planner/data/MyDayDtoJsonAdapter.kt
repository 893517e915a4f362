/*
 * Converts between a JSON object and MyDayDto, with each of its seven properties optional.
 * fromJson walks the object's names, matches each one against the options table and passes its
 * value to the adapter for that property's type. Names that match nothing are skipped along with
 * their values, and any key that never appears leaves its property null. toJson writes every
 * property under its key in a fixed order. The adapter fields are created once from the supplied
 * Moshi and reused on every call.
 */
package com.evromex.android.planner.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * Generated JSON adapter for [MyDayDto].
 */
class MyDayDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MyDayDto>() {

    // Parser options pre-computed from the property names: "author", "created", "dayKey", "id", "recipes", "customerRecipeIds", "title"
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author",
        "created",
        "dayKey",
        "id",
        "recipes",
        "customerRecipeIds",
        "title"
    )

    /**
     * The author, dayKey, id and title branches all share this adapter, even though it is obtained
     * with the name author.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        ViewHelpers.classAdapter(moshi, String::class.java, "author", "adapter(...)")

    private val nullableDateAdapter: JsonAdapter<Date> =
        ViewHelpers.classAdapter(moshi, Date::class.java, "created", "adapter(...)")

    private val nullableListOfRecipeTailDtoAdapter: JsonAdapter<List<RecipeTailDto>> =
        StringUtils2.typeAdapter(moshi, Failures.parameterizedType(List::class.java, RecipeTailDto::class.java), "recipes", "adapter(...)")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
        StringUtils2.typeAdapter(moshi, Failures.parameterizedType(List::class.java, String::class.java), "customerRecipeIds", "adapter(...)")

    override fun fromJson(reader: JsonReader): MyDayDto? {
        reader.beginObject()

        var author: String? = null
        var created: Date? = null
        var dayKey: String? = null
        var id: String? = null
        var recipes: List<RecipeTailDto>? = null
        var customerRecipeIds: List<String>? = null
        var title: String? = null

        while (reader.hasNext()) {
            // selectName returns the position of the matched name in options, so the branch
            // numbers below must follow that list's order: for example, the key title is entry 6
            // and reaches the last branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // The value is dropped whole, including any nested objects or arrays, so the
                    // reader stops at the next name.
                    reader.skipValue()
                }
                // If a key is repeated in the input, the later value overwrites the earlier one,
                // so the last occurrence wins.
                0 -> author = nullableStringAdapter.fromJson(reader)
                1 -> created = nullableDateAdapter.fromJson(reader)
                2 -> dayKey = nullableStringAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> recipes = nullableListOfRecipeTailDtoAdapter.fromJson(reader)
                5 -> customerRecipeIds = nullableListOfStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Properties go into the constructor exactly as read, so input such as {"id":"a"} gives a
        // MyDayDto with only id set.
        return MyDayDto(
            author = author,
            created = created,
            dayKey = dayKey,
            id = id,
            recipes = recipes,
            customerRecipeIds = customerRecipeIds,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyDayDto?) {
        // A null value is rejected here instead of being written as JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("author"); nullableStringAdapter.toJson(writer, value.author)
        writer.name("created"); nullableDateAdapter.toJson(writer, value.created)
        writer.name("dayKey"); nullableStringAdapter.toJson(writer, value.dayKey)
        writer.name("id"); nullableStringAdapter.toJson(writer, value.id)
        writer.name("recipes"); nullableListOfRecipeTailDtoAdapter.toJson(writer, value.recipes)
        writer.name("customerRecipeIds"); nullableListOfStringAdapter.toJson(writer, value.customerRecipeIds)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity of 30 equals the result length: 21 for GeneratedJsonAdapter(, 8 for MyDayDto
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MyDayDto").append(')')
    }
}
