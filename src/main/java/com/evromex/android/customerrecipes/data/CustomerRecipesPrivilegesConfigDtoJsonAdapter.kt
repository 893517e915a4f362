/*
 * Reads and writes a CustomerRecipesPrivilegesConfigDto as a JSON object with two required,
 * non-null keys, conditions and privileges. The nested objects go to the ConditionsDto and
 * PrivilegesDto adapters that moshi supplies at construction. fromJson collects them in any order
 * and checks that both are present after the object closes. toJson writes conditions first, then
 * privileges.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CustomerRecipesPrivilegesConfigDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerRecipesPrivilegesConfigDto>() {
    /**
     * Index 0 is conditions and index 1 is privileges in the when below; any other name yields -1
     * and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conditions", "privileges")

    private val conditionsDtoAdapter: JsonAdapter<ConditionsDto> = moshi.adapter(ConditionsDto::class.java,
            emptySet(), "conditions")

    private val privilegesDtoAdapter: JsonAdapter<PrivilegesDto> = moshi.adapter(PrivilegesDto::class.java,
            emptySet(), "privileges")

    override fun fromJson(reader: JsonReader): CustomerRecipesPrivilegesConfigDto {
        var conditions: ConditionsDto? = null
        var privileges: PrivilegesDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A later duplicate key replaces the earlier value. A JSON null value throws
            // immediately instead of being stored.
            when (reader.selectName(options)) {
                0 -> conditions = conditionsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conditions",
                        "conditions", reader)
                1 -> privileges = privilegesDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privileges",
                        "privileges", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be detected once the whole object has been read, so the missing-key
        // checks run here. conditions is checked first, so an object that lacks both keys reports
        // conditions.
        return CustomerRecipesPrivilegesConfigDto(
                conditions = conditions ?: throw Util.missingProperty("conditions", "conditions", reader),
                privileges = privileges ?: throw Util.missingProperty("privileges", "privileges", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerRecipesPrivilegesConfigDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conditions")
        conditionsDtoAdapter.toJson(writer, value_.conditions)
        writer.name("privileges")
        privilegesDtoAdapter.toJson(writer, value_.privileges)
        writer.endObject()
    }

    /**
     * 56 equals the character count of the label.
     */
    override fun toString(): String {
        return ViewHelpers.newBuilderWithCapacity(56,
                "GeneratedJsonAdapter(CustomerRecipesPrivilegesConfigDto)")
    }
}
