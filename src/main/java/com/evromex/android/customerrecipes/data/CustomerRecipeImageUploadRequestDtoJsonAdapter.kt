/*
 * Reads and writes CustomerRecipeImageUploadRequestDto as a JSON object with the keys image and
 * isImageOwnedByUser. Because isImageOwnedByUser has a default, fromJson records in a bit mask
 * whether that key was read. It then calls either the plain constructor or a reflective one that
 * fills in the default, and it caches the reflective constructor in constructorRef after the first
 * lookup.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class CustomerRecipeImageUploadRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerRecipeImageUploadRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "isImageOwnedByUser")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "image"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isImageOwnedByUser"
    )

    @Volatile
    private var constructorRef: Constructor<CustomerRecipeImageUploadRequestDto>? = null

    override fun fromJson(reader: JsonReader): CustomerRecipeImageUploadRequestDto {
        var image: String? = null
        var isImageOwnedByUser: Boolean? = null
        // All bits start set, meaning "use the default". Clearing bit 1 (value 2) records that
        // isImageOwnedByUser was read, while bit 0, for image, which has no default, is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> {
                    isImageOwnedByUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -3, so only bit 1 is cleared and both arguments are known. For example,
        // when the flag key is absent, mask0 stays -1, the else branch runs and the constructor
        // applies the default null.
        if (mask0 == 0xfffffffd.toInt()) {
            return CustomerRecipeImageUploadRequestDto(image ?: throw Util.missingProperty("image",
                "image", reader), isImageOwnedByUser)
        } else {
            val localConstructor: Constructor<CustomerRecipeImageUploadRequestDto> =
                this.constructorRef ?:
                    CustomerRecipeImageUploadRequestDto::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The trailing null fills the marker parameter this constructor takes, and a missing
            // image still throws before construction.
            return localConstructor.newInstance(
                image ?: throw Util.missingProperty("image", "image", reader),
                isImageOwnedByUser,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomerRecipeImageUploadRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)

        writer.name("isImageOwnedByUser")
        nullableBooleanAdapter.toJson(writer, value_.isImageOwnedByUser)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(").append("CustomerRecipeImageUploadRequestDto")
            append(')')
        }
}
