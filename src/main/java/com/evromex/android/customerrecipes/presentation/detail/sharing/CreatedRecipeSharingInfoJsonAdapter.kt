/*
 * Converts CreatedRecipeSharingInfo to and from a JSON object with the keys recipeId, workStatus
 * and recipeContent. Both string fields share one String adapter, and the content goes through a
 * CustomerRecipeContentDto adapter; both adapters are obtained from the Moshi instance at
 * construction. Reading collects values into nullable locals and builds the object only after the
 * whole JSON object is consumed, so key order does not matter.
 */
package com.evromex.android.customerrecipes.presentation.detail.sharing

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.evromex.android.customerrecipes.data.CustomerRecipeContentDto

class CreatedRecipeSharingInfoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CreatedRecipeSharingInfo>() {
	/**
	 * The position of each name here is the index that selectName returns, so this list must stay
	 * in step with branches 0, 1 and 2 in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"recipeId",
		"workStatus",
		"recipeContent"
	)

	private val stringAdapter: JsonAdapter<String> =
		ViewHelpers.createJsonAdapter(moshi, String::class.java, "recipeId", "adapter(...)")

	private val recipeContentAdapter: JsonAdapter<CustomerRecipeContentDto> =
		ViewHelpers.createJsonAdapter(moshi, CustomerRecipeContentDto::class.java, "recipeContent", "adapter(...)")

	override fun fromJson(reader: JsonReader): CreatedRecipeSharingInfo {
		var recipeId: String? = null
		var workStatus: String? = null
		var recipeContent: CustomerRecipeContentDto? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A key present with a JSON null fails at once. If a key repeats, the later value
				// replaces the earlier one.
				0 -> recipeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"recipeId",
					"recipeId",
					reader
				)
				1 -> workStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"workStatus",
					"workStatus",
					reader
				)
				2 -> recipeContent = recipeContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"recipeContent",
					"recipeContent",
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
		// A key that never appeared leaves its local null, and missingProperty is thrown naming
		// that key.
		return CreatedRecipeSharingInfo(
			recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipeId", reader),
			workStatus = workStatus ?: throw Util.missingProperty("workStatus", "workStatus", reader),
			recipeContent = recipeContent ?: throw Util.missingProperty("recipeContent", "recipeContent", reader)
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value_: CreatedRecipeSharingInfo?
	) {
		// Null cannot be written here; callers that need nullable output wrap the adapter with
		// nullSafe.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("recipeId")
		stringAdapter.toJson(writer, value_.recipeId)
		writer.name("workStatus")
		stringAdapter.toJson(writer, value_.workStatus)
		writer.name("recipeContent")
		recipeContentAdapter.toJson(writer, value_.recipeContent)
		writer.endObject()
	}

	/**
	 * The capacity 46 is the exact length: 21 characters of prefix, 24 of class name and one
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(46) {
		append("GeneratedJsonAdapter(").append("CreatedRecipeSharingInfo").append(')')
	}
}
