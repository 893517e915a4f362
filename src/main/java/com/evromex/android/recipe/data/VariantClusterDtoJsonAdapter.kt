/*
 * Converts VariantClusterDto to and from a JSON object with the keys "uid" and "master", the
 * latter stored as mainRecipeId. Reading matches each name against a fixed option list, collects
 * values into two nullable locals, and builds the DTO only after the object closes. Writing emits
 * the same two keys in the same order through the shared string adapter.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class VariantClusterDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<VariantClusterDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "master")

  private val stringAdapter: JsonAdapter<String> = ViewHelpers.checkedAdapter(moshi, String::class.java,
      "uid", "adapter(...)")

  override fun toString(): String = ViewHelpers.sizedString(39, "GeneratedJsonAdapter(VariantClusterDto)")

  public override fun fromJson(reader: JsonReader): VariantClusterDto {
    var uid: String? = null
    var master: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index in options: 0 for "uid", 1 for "master", and -1 for any other
      // name, whose value is skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null fails at once, while a repeated key just overwrites the earlier value.
        0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        1 -> master = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainRecipeId", "master", reader)
      }
    }
    reader.endObject()
    // A key that never appeared fails here, so {"uid":"a"} throws for mainRecipeId.
    return VariantClusterDto(
        uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
        mainRecipeId = master ?: throw Util.missingProperty("mainRecipeId", "master", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VariantClusterDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("master")
    stringAdapter.toJson(writer, value_.mainRecipeId)
    writer.endObject()
  }
}
