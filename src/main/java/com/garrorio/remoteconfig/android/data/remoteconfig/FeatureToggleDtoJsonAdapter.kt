/*
 * Converts FeatureToggleDto to and from JSON, pairing a required feature string with a required
 * list of configuration entries. fromJson collects both keys in any order and skips unknown ones.
 * It rejects an explicit null immediately and reports absent keys only after the object closes.
 * toJson writes feature first, then configuration.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class FeatureToggleDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureToggleDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feature", "configuration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "feature")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose to
     * erasure, so Moshi can pick the configuration adapter for each element.
     */
    private val listOfFeatureToggleConfigurationDtoAdapter:
            JsonAdapter<List<FeatureToggleConfigurationDto>> =
            moshi.adapter<List<FeatureToggleConfigurationDto>>(Types.newParameterizedType(List::class.java,
            FeatureToggleConfigurationDto::class.java), emptySet(), "configuration")

    public override fun fromJson(reader: JsonReader): FeatureToggleDto {
        var feature: String? = null
        var configuration: List<FeatureToggleConfigurationDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feature = stringAdapter.fromJson(reader) ?: throw unexpectedNull("feature",
                    "feature", reader)
                // An empty array is accepted and yields an empty list; only a JSON null is
                // refused.
                1 -> configuration = listOfFeatureToggleConfigurationDtoAdapter.fromJson(reader) ?:
                        throw unexpectedNull("configuration", "configuration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only a feature key reaches this point with configuration
        // still null and throws missingProperty.
        return FeatureToggleDto(
            feature = feature ?: throw missingProperty("feature", "feature", reader),
            configuration = configuration ?: throw missingProperty("configuration", "configuration",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FeatureToggleDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feature")
        stringAdapter.toJson(writer, value_.feature)
        writer.name("configuration")
        listOfFeatureToggleConfigurationDtoAdapter.toJson(writer, value_.configuration)
        writer.endObject()
    }

    public override fun toString(): String {
        // 38 equals the length of the result: 21 for the prefix, 16 for the class name and one for
        // the parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("FeatureToggleDto")
            append(')')
        }
    }
}
