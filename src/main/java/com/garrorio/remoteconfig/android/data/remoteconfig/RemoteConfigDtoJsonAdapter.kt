/*
 * Converts the top-level remote config object by reading and writing its single featureToggles
 * array. The array goes through a list adapter whose elements use the adapter Moshi resolves for
 * FeatureToggleDto. Any other top-level key is ignored, so extra keys in the payload do not stop
 * parsing.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class RemoteConfigDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfigDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("featureToggles")

    private val listOfFeatureToggleDtoAdapter: JsonAdapter<List<FeatureToggleDto>> =
            moshi.adapter<List<FeatureToggleDto>>(Types.newParameterizedType(List::class.java,
            FeatureToggleDto::class.java), emptySet(), "featureToggles")

    public override fun fromJson(reader: JsonReader): RemoteConfigDto {
        var featureToggles: List<FeatureToggleDto>? = null
        reader.beginObject()
        // If featureToggles appears more than once, only the last array read is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> featureToggles = listOfFeatureToggleDtoAdapter.fromJson(reader) ?:
                        throw unexpectedNull("featureToggles", "featureToggles", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without featureToggles, such as {}, throws here instead of producing an empty
        // list.
        return RemoteConfigDto(
            featureToggles = featureToggles ?: throw missingProperty("featureToggles",
                "featureToggles", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteConfigDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("featureToggles")
        listOfFeatureToggleDtoAdapter.toJson(writer, value_.featureToggles)
        writer.endObject()
    }

    public override fun toString(): String {
        // 37 is the exact length of the result: a 21-character prefix, 15 for the class name and
        // one for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("RemoteConfigDto")
            append(')')
        }
    }
}
