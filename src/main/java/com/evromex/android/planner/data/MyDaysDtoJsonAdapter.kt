/*
 * Reads and writes MyDaysDto as a JSON object with a single myDays key. The list, and each
 * MyDayDto in it, is handled by a list adapter built once from the supplied Moshi. Other keys in
 * the input are skipped, and a missing myDays key gives a null list.
 */
package com.evromex.android.planner.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [MyDaysDto].
 */
class MyDaysDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyDaysDto>() {
    // Parser options generated from the field names.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "myDays"
    )

    private val nullableListOfMyDayDtoAdapter: JsonAdapter<List<MyDayDto>> =
        StringUtils2.typeAdapter(moshi, Failures.parameterizedType(List::class.java, MyDayDto::class.java), "myDays", "adapter(...)")

    override fun fromJson(reader: JsonReader): MyDaysDto? {
        reader.beginObject()
        var myDays: List<MyDayDto>? = null

        while (reader.hasNext()) {
            // Index 0 is the only possible match, because options holds just myDays.
            when (reader.selectName(options)) {
                -1 -> {
                    // When nothing matches, the name has not been consumed yet, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    myDays = nullableListOfMyDayDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return MyDaysDto(myDays = myDays)
    }

    override fun toJson(writer: JsonWriter, value_: MyDaysDto?) {
        // A null value is rejected instead of being written as JSON null.
        val value: MyDaysDto = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("myDays")
        nullableListOfMyDayDtoAdapter.toJson(writer, value.myDays)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact result length: 21 for the prefix, 9 for MyDaysDto and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MyDaysDto").append(')')
    }
}
