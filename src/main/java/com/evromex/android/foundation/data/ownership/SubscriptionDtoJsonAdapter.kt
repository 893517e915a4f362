/*
 * Converts SubscriptionDto to and from JSON one key at a time. Reading fills seven nullable locals
 * in one pass over the object. After the object closes, it checks that the four required values
 * arrived. Writing emits all seven keys in a fixed order. Four adapters are resolved once from the
 * supplied Moshi and reused: one for both flags, one for both required strings, and one each for
 * the nullable date and nullable strings.
 */
package com.evromex.android.foundation.data.ownership

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * JSON adapter for [SubscriptionDto]
 *
 */
class SubscriptionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionDto>() {

    /**
     * This order fixes the indices that selectName returns, so the when branches 0 to 6 must
     * follow it. Reordering one without the other puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriptionActive",
        "autoRenewingActive",
        "endDate",
        "type",
        "status",
        "subscriptionSource",
        "subscriptionLevel"
    )

    /**
     * The field name given here only labels errors. The same adapter also reads and writes
     * autoRenewingActive.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "subscriptionActive"
    )

    /**
     * How dates are parsed and written depends entirely on the Date adapter that the passed Moshi
     * provides.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "endDate"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "source"
    )

    override fun fromJson(reader: JsonReader): SubscriptionDto? {
        // A null here means the key has not been seen yet, so after the loop a missing required
        // field can be told apart from one that was read.
        var subscriptionActive: Boolean? = null
        var autoRenewingActive: Boolean? = null
        var endDate: Date? = null
        var type: String? = null
        var status: String? = null
        var source: String? = null
        var level: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, because each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    subscriptionActive = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionActive", "subscriptionActive", reader)
                }

                1 -> {
                    autoRenewingActive = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("autoRenewingActive", "autoRenewingActive", reader)
                }
                // An explicit null and a missing key both leave endDate null without any error,
                // unlike the required fields.
                2 -> endDate = nullableDateAdapter.fromJson(reader)
                3 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                5 -> source = nullableStringAdapter.fromJson(reader)
                6 -> level = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example,
        // {"subscriptionActive":true,"autoRenewingActive":false,"type":"t","status":"s"} yields a
        // DTO with endDate, source and level null. Leaving out status makes missingProperty throw
        // here.
        return SubscriptionDto(
            subscriptionActive = subscriptionActive
                ?: throw Util.missingProperty("subscriptionActive", "subscriptionActive", reader),
            autoRenewingActive = autoRenewingActive
                ?: throw Util.missingProperty("autoRenewingActive", "autoRenewingActive", reader),
            endDate = endDate,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            source = source,
            level = level
        )
    }


    override fun toJson(writer: JsonWriter, value: SubscriptionDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written under the same JSON names the reader matches, including
        // subscriptionSource and subscriptionLevel for source and level.
        writer.beginObject()
        writer.name("subscriptionActive")
        booleanAdapter.toJson(writer, value.subscriptionActive)
        writer.name("autoRenewingActive")
        booleanAdapter.toJson(writer, value.autoRenewingActive)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, value.endDate)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("subscriptionSource")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("subscriptionLevel")
        nullableStringAdapter.toJson(writer, value.level)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionDto)"
}
