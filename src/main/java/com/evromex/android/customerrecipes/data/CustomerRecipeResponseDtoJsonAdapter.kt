/*
 * Reads and writes CustomerRecipeResponseDto as a JSON object with four keys, each handed to its
 * own delegate adapter from the Moshi instance. fromJson gathers values into local nullables while
 * the object is open and builds the DTO only after endObject. Required keys are therefore checked
 * once the whole object is consumed. toJson writes the keys in a fixed order.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.util.Date

public class CustomerRecipeResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerRecipeResponseDto>() {
    /**
     * Positions here are the indexes 0 to 3 matched in fromJson, so reordering names means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipeId", "createdAt",
        "recipeContent", "workStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recipeId")

    /**
     * Date encoding comes solely from the Date adapter registered with the Moshi instance, and
     * this class adds no format of its own.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "createdAt")

    private val customerRecipeContentDtoAdapter: JsonAdapter<CustomerRecipeContentDto> =
        moshi.adapter(CustomerRecipeContentDto::class.java, emptySet(), "recipeContent")

    /**
     * This is the same lookup as stringAdapter, but its null results are kept rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "workStatus")

    public override fun fromJson(reader: JsonReader): CustomerRecipeResponseDto? {
        var recipeId: String? = null
        var createdAt: Date? = null
        var recipeContent: CustomerRecipeContentDto? = null
        var workStatus: String? = null
        // Begin object, read fields while more are present.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recipeId = stringAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("recipeId", "recipeId", reader)
                1 -> createdAt = dateAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                2 -> recipeContent = customerRecipeContentDtoAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("recipeContent", "recipeContent", reader)
                // An explicit null and a missing key both leave workStatus null.
                3 -> workStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // End object.
        reader.endObject()
        // Example: an object with recipeId and recipeContent but no createdAt fails on the
        // createdAt check.
        return CustomerRecipeResponseDto(
            recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipeId", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            recipeContent = recipeContent ?: throw Util.missingProperty("recipeContent", "recipeContent", reader),
            workStatus = workStatus
        )
    }

    public override fun toJson(writer: JsonWriter, value: CustomerRecipeResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Begin object, write each name and value, end object.
        writer.beginObject()
        writer.name("recipeId")
        stringAdapter.toJson(writer, value.recipeId)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("recipeContent")
        customerRecipeContentDtoAdapter.toJson(writer, value.recipeContent)
        writer.name("workStatus")
        // Whether a null workStatus appears as a JSON null depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.workStatus)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("CustomerRecipeResponseDto").append(')')
    }
}
