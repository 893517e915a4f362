/*
 * Reads and writes a JSON object whose only recognized key is "assets", converting it to and from
 * EvromexServedAnimationAssetViewModel. fromJson matches each name against a prebuilt options
 * table and hands the array to a list adapter obtained from the shared Moshi instance. toJson
 * writes that same single key through the same adapter.
 */
package com.evromex.android.foundation.presentation.served

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class EvromexServedAnimationAssetViewModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EvromexServedAnimationAssetViewModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assets")

    /**
     * Resolved once at construction, so every fromJson and toJson call reuses the same
     * List<AssetViewModel> adapter instead of looking it up again.
     */
    private val listOfAssetViewModelAdapter: JsonAdapter<List<AssetViewModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AssetViewModel::class.java), emptySet(),
            "assets")

    override fun fromJson(reader: JsonReader): EvromexServedAnimationAssetViewModel {
        var assets: List<AssetViewModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for assets fails here, and a missing key fails after the
                // loop, so the result never holds a null list.
                0 -> assets = listOfAssetViewModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets"
                        , "assets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EvromexServedAnimationAssetViewModel(
                assets = assets ?: throw Util.missingProperty("assets", "assets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EvromexServedAnimationAssetViewModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assets")
        listOfAssetViewModelAdapter.toJson(writer, value.assets)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("EvromexServedAnimationAssetViewModel").append(')')
    }
}
