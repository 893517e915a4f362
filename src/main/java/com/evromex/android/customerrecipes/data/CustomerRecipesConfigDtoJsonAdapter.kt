/*
 * Reads and writes a CustomerRecipesConfigDto as a JSON object with three required, non-null keys:
 * recipeLimit, recipeLimitThreshold and privilegesConfig. Moshi supplies the field adapters once,
 * at construction. fromJson gathers the values in any key order into nullable locals and builds
 * the DTO only after the closing brace. toJson emits the three keys in a fixed order, and both
 * numeric fields share one int adapter.
 */
package com.evromex.android.customerrecipes.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CustomerRecipesConfigDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerRecipesConfigDto>() {
    /**
     * The key order here sets the indices that the when in fromJson matches: 0 is recipeLimit, 1
     * is recipeLimitThreshold and 2 is privilegesConfig. Any other name makes selectName return
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipeLimit", "recipeLimitThreshold",
            "privilegesConfig")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "recipeLimit")

    /**
     * Moshi is asked for an adapter for the type built from List and
     * CustomerRecipesPrivilegesConfigDto. An empty JSON array is accepted, because fromJson
     * rejects only a null result.
     */
    private val listOfCustomerRecipesPrivilegesConfigDtoAdapter:
            JsonAdapter<List<CustomerRecipesPrivilegesConfigDto>> =
            moshi.adapter(Failures.newParameterizedType(List::class.java,
            CustomerRecipesPrivilegesConfigDto::class.java), emptySet(), "privilegesConfig")

    override fun fromJson(reader: JsonReader): CustomerRecipesConfigDto {
        var recipeLimit: Int? = null
        var recipeLimitThreshold: Int? = null
        var privilegesConfig: List<CustomerRecipesPrivilegesConfigDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. An
            // explicit JSON null for any of the three keys throws at once through
            // Util.unexpectedNull.
            when (reader.selectName(options)) {
                0 -> recipeLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recipeLimit", "recipeLimit", reader)
                1 -> recipeLimitThreshold = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recipeLimitThreshold",
                        "recipeLimitThreshold", reader)
                2 -> privilegesConfig =
                        listOfCustomerRecipesPrivilegesConfigDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("privilegesConfig", "privilegesConfig",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, and Util.missingProperty
        // throws. For example, {"recipeLimit":5,"privilegesConfig":[]} passes the first check and
        // then fails on recipeLimitThreshold.
        return CustomerRecipesConfigDto(
                recipeLimit = recipeLimit ?: throw Util.missingProperty("recipeLimit",
                        "recipeLimit", reader),
                recipeLimitThreshold = recipeLimitThreshold ?:
                        throw Util.missingProperty("recipeLimitThreshold",
                        "recipeLimitThreshold", reader),
                privilegesConfig = privilegesConfig ?: throw Util.missingProperty(
                        "privilegesConfig", "privilegesConfig", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerRecipesConfigDto?) {
        // Null is rejected rather than written; callers that need null output use the nullSafe()
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeLimit")
        intAdapter.toJson(writer, value_.recipeLimit)
        writer.name("recipeLimitThreshold")
        intAdapter.toJson(writer, value_.recipeLimitThreshold)
        writer.name("privilegesConfig")
        listOfCustomerRecipesPrivilegesConfigDtoAdapter.toJson(writer, value_.privilegesConfig)
        writer.endObject()
    }

    /**
     * The 46 passed along equals the length of the label string.
     */
    override fun toString(): String {
        return ViewHelpers.newBuilderWithCapacity(46,
                "GeneratedJsonAdapter(CustomerRecipesConfigDto)")
    }
}
