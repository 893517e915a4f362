/*
 * Converts AddAdditionalItemDto to and from a JSON object with one key, itemsValue, and hands the
 * array itself to a List<String> adapter built from Moshi. fromJson walks every key, keeps the
 * itemsValue value, and skips unknown keys along with their values. It throws if that key is
 * missing or null. toJson refuses a null DTO and otherwise always writes exactly that one key.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class AddAdditionalItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddAdditionalItemDto>() {
    /**
     * selectName returns 0 for itemsValue and -1 for any other name, so the when needs no other
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemsValue")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        StringUtils2.adapter<List<String>>(moshi, Failures.parameterizedType(List::class.java, String::class.java), "itemValues", "adapter(...)")

    override fun fromJson(reader: JsonReader): AddAdditionalItemDto {
        var itemValues: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated itemsValue key overwrites the value read earlier.
                    itemValues = listOfStringAdapter.fromJson(reader)
                    if (itemValues == null) {
                        throw Util.unexpectedNull("itemValues", "itemsValue", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"x":1} skips x, leaves itemValues null and so throws missingProperty here.
        return AddAdditionalItemDto(
            itemValues = itemValues ?: throw Util.missingProperty("itemValues", "itemsValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddAdditionalItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemsValue")
        listOfStringAdapter.toJson(writer, value_.itemValues)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddAdditionalItemDto)"
}
