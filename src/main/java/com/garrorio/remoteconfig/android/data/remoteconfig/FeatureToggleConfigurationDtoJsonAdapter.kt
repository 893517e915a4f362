/*
 * Converts FeatureToggleConfigurationDto to and from JSON and hands the nested appVersion and user
 * objects to adapters obtained from the Moshi instance. Every field is optional because fromJson
 * starts each slot at null. As a result, a missing key, an explicit null and an unknown key all
 * parse without error. toJson passes all three fields, null or not, to their adapters in a fixed
 * order.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class FeatureToggleConfigurationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureToggleConfigurationDto>() {
    /**
     * Positions 0 to 2 here decide which when branch in fromJson handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "appVersion", "user")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "value")

    /**
     * Nested appVersion objects are parsed by the adapter Moshi resolves for AppVersionDto, so
     * failures inside them surface from this class's fromJson.
     */
    private val nullableAppVersionDtoAdapter: JsonAdapter<AppVersionDto?> =
            moshi.adapter<AppVersionDto?>(AppVersionDto::class.java, emptySet(), "appVersion")

    private val nullableUserDtoAdapter: JsonAdapter<UserDto?> = moshi.adapter<UserDto?>(UserDto::class.java,
            emptySet(), "user")

    public override fun fromJson(reader: JsonReader): FeatureToggleConfigurationDto {
        var value: String? = null
        var appVersion: AppVersionDto? = null
        var user: UserDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = nullableStringAdapter.fromJson(reader)
                // Errors raised while reading a nested appVersion or user object are not caught
                // here and end the whole parse.
                1 -> appVersion = nullableAppVersionDtoAdapter.fromJson(reader)
                2 -> user = nullableUserDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureToggleConfigurationDto(
            value = value,
            appVersion = appVersion,
            user = user
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FeatureToggleConfigurationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        // Null fields still go to the nullable adapters, and whether their names appear in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("appVersion")
        nullableAppVersionDtoAdapter.toJson(writer, value_.appVersion)
        writer.name("user")
        nullableUserDtoAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    public override fun toString(): String {
        // 51 is the exact length of the result: 21 prefix characters, 29 for the class name and
        // one for the closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("FeatureToggleConfigurationDto")
            append(')')
        }
    }
}
