/*
 * Converts PurchaseDataDto to and from a JSON object with five string fields, using Moshi.
 * fromJson reads each name by its position in options, fails at once on a JSON null for a required
 * field, and records in a bit mask whether campaign appeared. If campaign appeared, it calls the
 * primary constructor. Otherwise it calls a reflected defaults constructor, cached in
 * constructorRef, which fills campaign's default. toJson writes all five keys in a fixed order.
 */
package com.evromex.android.profile.data.purchases.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PurchaseDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseDataDto>() {

    @Volatile
    private var constructorRef: Constructor<PurchaseDataDto>? = null

    /**
     * The order here fixes the indices 0 to 4 that selectName returns in fromJson, so both must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "purchaseToken", "applicationVersion", "campaign", "productId", "purchaseTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "purchaseToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "campaign")

    override fun fromJson(reader: JsonReader): PurchaseDataDto {
        var purchaseToken: String? = null
        var applicationVersion: String? = null
        var campaign: String? = null
        var productId: String? = null
        var purchaseTime: String? = null
        // Starts with every bit set; bit 2 (value 4) stands for campaign, and clearing it gives -1
        // and 0xfffffffb, that is -5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for a required field throws unexpectedNull here, while an absent key
                // throws missingProperty after the object ends.
                0 -> purchaseToken = this.stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("purchaseToken", "purchaseToken", reader)
                1 -> applicationVersion = this.stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("applicationVersion", "applicationVersion", reader)
                2 -> {
                    // An explicit JSON null still counts as given, so campaign becomes null
                    // instead of taking its default.
                    campaign = this.nullableStringAdapter.fromJson(reader)
                    // The defaulted campaign parameter was given.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> productId = this.stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("productId", "productId", reader)
                4 -> purchaseTime = this.stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("purchaseTime", "purchaseTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only campaign's bit is ever cleared, so equality means the key appeared and every
        // constructor argument is known.
        if (mask0 == 0xfffffffb.toInt()) {
            return PurchaseDataDto(
                purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
                    "purchaseToken", reader),
                applicationVersion = applicationVersion ?: throw Util.missingProperty(
                    "applicationVersion", "applicationVersion", reader),
                campaign = campaign,
                productId = productId ?: throw Util.missingProperty("productId", "productId",
                    reader),
                purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime",
                    "purchaseTime", reader)
            )
        }
        // A defaulted parameter is absent, so the synthetic defaults constructor is used.
        val localConstructor: Constructor<PurchaseDataDto> = this.constructorRef
            ?: PurchaseDataDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The mask tells the constructor which arguments to replace with defaults; for example -1
        // leaves campaign's bit set, so its default is used, and the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
            purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken",
                reader),
            applicationVersion ?: throw Util.missingProperty("applicationVersion",
                "applicationVersion", reader),
            campaign,
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchaseTime",
                reader),
            mask0,
            null
        )
    }

    /**
     * Writes the keys in the same order as options; campaign goes through the nullable adapter, so
     * a null value does not throw.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("purchaseToken")
        this.stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("applicationVersion")
        this.stringAdapter.toJson(writer, value_.applicationVersion)
        writer.name("campaign")
        this.nullableStringAdapter.toJson(writer, value_.campaign)
        writer.name("productId")
        this.stringAdapter.toJson(writer, value_.productId)
        writer.name("purchaseTime")
        this.stringAdapter.toJson(writer, value_.purchaseTime)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PurchaseDataDto").append(')')
    }
}
