/*
 * Reads and writes TagDto JSON objects with Moshi, mapping "_id" to id and "_type" to type. The
 * constructor creates two string delegates once. One is used for the required fields, where
 * fromJson rejects nulls. The other passes nulls through for name, text and linkUrl. fromJson
 * checks the required fields only after the object closes, and toJson writes the five names in
 * options order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class TagDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TagDto>() {

    /**
     * selectName returns a name's position here: "_id" is 0 and "linkUrl" is 4. The when branches
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "name", "text", "linkUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(TagDto)") }

    /**
     * For example, {"_id":"t1","_type":"tag","extra":5} skips "extra" and returns
     * TagDto("t1","tag",null,null,null). If a name repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): TagDto {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var text: String? = null
        var linkUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for "_id" throws here at once, naming both the property id
                    // and the JSON key _id.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "_type", reader)
                }
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> text = nullableStringAdapter.fromJson(reader)
                4 -> linkUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An object without "_type" gets through the loop but throws missingProperty here.
        return TagDto(
                id ?: throw Util.missingProperty("id", "_id", reader),
                type ?: throw Util.missingProperty("type", "_type", reader),
                name,
                text,
                linkUrl
        )
    }

    /**
     * A null value throws. Callers that need to write null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TagDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("_type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value_.linkUrl)
        writer.endObject()
    }
}
