/*
 * Converts PurchasesHomeLinksDto to and from a JSON object, passing both link values through one
 * shared LinkDto adapter. fromJson keeps each value in a local variable while it walks the object,
 * and builds the DTO only after the object closes. toJson always writes both keys in the same
 * order.
 */
package com.evromex.android.foundation.data.home.products

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class PurchasesHomeLinksDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchasesHomeLinksDto>() {
    /**
     * The order here sets the indexes that selectName returns: 0 is "google:productIds" and 1 is
     * "google:purchase-validation".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("google:productIds",
            "google:purchase-validation")

    /**
     * One adapter is enough because both properties are LinkDto?.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
            moshi.adapter(LinkDto::class.java, emptySet(), "productIds")

    override fun fromJson(reader: JsonReader): PurchasesHomeLinksDto {
        reader.beginObject()

        var productIds: LinkDto? = null
        var purchaseValidation: LinkDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> productIds = nullableLinkDtoAdapter.fromJson(reader)
                1 -> purchaseValidation = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchasesHomeLinksDto(
                productIds = productIds,
                purchaseValidation = purchaseValidation
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchasesHomeLinksDto?) {
        // A null value is rejected here; writing null needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("google:productIds")
        nullableLinkDtoAdapter.toJson(writer, value_.productIds)
        writer.name("google:purchase-validation")
        nullableLinkDtoAdapter.toJson(writer, value_.purchaseValidation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchasesHomeLinksDto)"
}
