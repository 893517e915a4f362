/*
 * Reads and writes DescriptiveAssets as a JSON object with the keys square and isCopyrightOwned.
 * Both fields are required and non-null. Values are gathered during the loop and checked only
 * after endObject, and unknown keys are skipped along with their values.
 */
package com.evromex.android.customerrecipes.presentation.detail.sharing

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DescriptiveAssetsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DescriptiveAssets>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
		"square",
		"isCopyrightOwned"
	)

	private val stringAdapter: JsonAdapter<String> =
		ViewHelpers.createJsonAdapter(moshi, String::class.java, "square", "adapter(...)")

	private val booleanAdapter: JsonAdapter<Boolean> =
		ViewHelpers.createJsonAdapter(moshi, Boolean::class.java, "isCopyRightOwned", "adapter(...)")

	override fun fromJson(reader: JsonReader): DescriptiveAssets {
		var square: String? = null
		var isCopyRightOwned: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> square = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"square",
					"square",
					reader
				)
				// Errors name the property isCopyRightOwned first and the JSON key
				// isCopyrightOwned second. The two spellings differ only in the capital R.
				1 -> isCopyRightOwned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"isCopyRightOwned",
					"isCopyrightOwned",
					reader
				)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return DescriptiveAssets(
			square = square ?: throw Util.missingProperty("square", "square", reader),
			isCopyRightOwned = isCopyRightOwned
				?: throw Util.missingProperty("isCopyRightOwned", "isCopyrightOwned", reader)
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value_: DescriptiveAssets?
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("square")
		stringAdapter.toJson(writer, value_.square)
		// Writes the JSON spelling, so a value written here reads back through branch 1.
		writer.name("isCopyrightOwned")
		booleanAdapter.toJson(writer, value_.isCopyRightOwned)
		writer.endObject()
	}

	/**
	 * The capacity 39 is the exact length: 21 prefix characters, 17 for DescriptiveAssets and the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("DescriptiveAssets").append(')')
	}
}
