/*
 * Converts PersonalizedSettingsDto to and from JSON while keeping the class's Kotlin default
 * values for any keys the JSON omits. fromJson records which keys appeared in a bitmask. It then
 * calls either the normal constructor or a cached reflective defaults constructor. toJson writes
 * all three keys in a fixed order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PersonalizedSettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedSettingsDto>() {

    @Volatile
    private var constructorRef: Constructor<PersonalizedSettingsDto>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("personalized", "cluster", "cohort")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "personalized")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cluster")

    override fun fromJson(reader: JsonReader): PersonalizedSettingsDto {
        reader.beginObject()
        // Each bit cleared in mask0 marks a property that was present in the JSON
        var mask0 = -1
        var _value_personalized_: Boolean? = null
        var _value_cluster_: String? = null
        var _value_cohort_: String? = null
        while (reader.hasNext()) { when (reader.selectName(options)) {
            -1 -> { reader.skipName()
                reader.skipValue()
                continue }
            0 -> { _value_personalized_ = nullableBooleanAdapter.fromJson(reader)
                // An explicit JSON null still clears the bit, so that field becomes null rather
                // than taking its default.
                mask0 = (mask0 and 0b0001.inv())
                continue }
            1 -> { _value_cluster_ = nullableStringAdapter.fromJson(reader)
                mask0 = (mask0 and 0b0010.inv())
                continue }
            2 -> { _value_cohort_ = nullableStringAdapter.fromJson(reader)
                mask0 = (mask0 and 0b0100.inv())
                continue }
            else -> continue }
        }
        reader.endObject()
        // The value -8 has bits 0 to 2 cleared, meaning every key was present, so no defaults are
        // needed.
        if (mask0 == 0b11111111_11111111_11111111_11111000.toInt()) {
            return PersonalizedSettingsDto(_value_personalized_, _value_cluster_, _value_cohort_)
        }

        // Some properties were missing: use the defaults constructor via reflection
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // Parameter types of the Kotlin defaults constructor: the three properties, an int
            // mask whose set bits select defaults, and a marker type.
            val cs = arrayOf(Boolean::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = PersonalizedSettingsDto::class.java.getDeclaredConstructor(*cs)
            this.constructorRef = constructorRef
        }
        // For example, {"cluster":"a"} leaves mask0 at -3 with bits 0 and 2 set, which gives
        // personalized false, cluster "a" and cohort "".
        return constructorRef.newInstance(_value_personalized_, _value_cluster_, _value_cohort_, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PersonalizedSettingsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("personalized")
        nullableBooleanAdapter.toJson(writer, value_.personalized)
        writer.name("cluster")
        nullableStringAdapter.toJson(writer, value_.cluster)
        writer.name("cohort")
        nullableStringAdapter.toJson(writer, value_.cohort)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(PersonalizedSettingsDto)") }
}
