/*
 * Reads and writes RecipePrivilegesDto as a JSON object of seven nullable flags. fromJson stores
 * each value in the slot whose index selectName gives from options, then builds the DTO from the
 * slots in constructor order; toJson writes all seven names, nulls included, through one Boolean
 * adapter.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipePrivilegesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipePrivilegesDto>() {

    /**
     * Each name's index here is its slot in fromJson, e.g. "create" is 3, so this order, the array
     * and the constructor call must match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "addToShoppingList",
            "addToMyWeek",
            "addToCookToday",
            "create",
            "import",
            "update",
            "delete"
        )

    /**
     * Boxed Boolean, so a JSON null reads as null rather than failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addToShoppingList")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(RecipePrivilegesDto)") }

    override fun fromJson(reader: JsonReader): RecipePrivilegesDto {
        // Slots start null, so an absent flag stays null, and a name given twice keeps its last
        // value.
        val flags = arrayOfNulls<Boolean>(7)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(options)) {
                -1 -> {
                    // -1 is an unknown name; skipping both name and value leaves the reader on the
                    // next property.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> flags[index] = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RecipePrivilegesDto(flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], flags[6])
    }

    override fun toJson(writer: JsonWriter, value: RecipePrivilegesDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addToShoppingList")
        nullableBooleanAdapter.toJson(writer, value.addToShoppingList)
        writer.name("addToMyWeek")
        nullableBooleanAdapter.toJson(writer, value.addToMyWeek)
        writer.name("addToCookToday")
        nullableBooleanAdapter.toJson(writer, value.addToCookToday)
        writer.name("create")
        nullableBooleanAdapter.toJson(writer, value.create)
        writer.name("import")
        nullableBooleanAdapter.toJson(writer, value.import)
        writer.name("update")
        nullableBooleanAdapter.toJson(writer, value.update)
        writer.name("delete")
        nullableBooleanAdapter.toJson(writer, value.delete)
        writer.endObject()
    }
}
