/*
 * Converts JSON objects to and from ForYouComponentDto.RecipeStripeDto with Moshi. Besides the
 * required `_id` and `_type`, it reads optional text fields, a list of RecipeDto and two integers.
 * The JSON key `rows` maps to the rowsCount property in both directions. Each delegate adapter is
 * obtained once at construction and reused on every call, and a single string adapter and a single
 * integer adapter each serve several properties.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Types

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ForYouComponentDto_RecipeStripeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouComponentDto.RecipeStripeDto>() {
  /**
   * Option indices 0 to 7 match the fromJson branches; index 5 is `rows`, which is stored in
   * rowsCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "header",
      "displayVariant", "recipes", "rows", "startRotationDate", "rotationStepDuration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "header")

  /**
   * The parameterized List<RecipeDto> type makes Moshi supply a list adapter that decodes each
   * element with the RecipeDto adapter. A JSON null yields a null list, and an empty array yields
   * an empty list.
   */
  private val nullableListOfRecipeDtoAdapter: JsonAdapter<List<RecipeDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeDto::class.java), emptySet(), "recipes")

  /**
   * Boxed Int is used so that absent or null numbers stay null; this adapter is shared by
   * rowsCount and rotationStepDuration.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rowsCount")

  public override fun fromJson(reader: JsonReader): ForYouComponentDto.RecipeStripeDto {
    var id: String? = null
    var type: String? = null
    var header: String? = null
    var displayVariant: String? = null
    var recipes: List<RecipeDto>? = null
    var rowsCount: Int? = null
    var startRotationDate: String? = null
    var rotationStepDuration: Int? = null
    reader.beginObject()
    // Unknown keys are skipped, and a key seen twice keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "_type", reader)
        2 -> header = nullableStringAdapter.fromJson(reader)
        3 -> displayVariant = nullableStringAdapter.fromJson(reader)
        4 -> recipes = nullableListOfRecipeDtoAdapter.fromJson(reader)
        5 -> rowsCount = nullableIntAdapter.fromJson(reader)
        // startRotationDate is kept as the raw JSON string, and no date parsing happens in this
        // adapter.
        6 -> startRotationDate = nullableStringAdapter.fromJson(reader)
        7 -> rotationStepDuration = nullableIntAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()

    // The required checks run only here, after the whole object has been consumed, so a missing
    // `_id` is reported once the reader has passed the closing brace.
    return ForYouComponentDto.RecipeStripeDto(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        type = type ?: throw Util.missingProperty("type", "_type", reader),
        header = header,
        displayVariant = displayVariant,
        recipes = recipes,
        rowsCount = rowsCount,
        startRotationDate = startRotationDate,
        rotationStepDuration = rotationStepDuration
    )
  }

  public override fun toJson(writer: JsonWriter, value: ForYouComponentDto.RecipeStripeDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("_type")
    stringAdapter.toJson(writer, value.type)
    writer.name("header")
    nullableStringAdapter.toJson(writer, value.header)
    writer.name("displayVariant")
    nullableStringAdapter.toJson(writer, value.displayVariant)
    writer.name("recipes")
    nullableListOfRecipeDtoAdapter.toJson(writer, value.recipes)
    // rowsCount is written back under `rows` so that fromJson branch 5 can read it again.
    writer.name("rows")
    nullableIntAdapter.toJson(writer, value.rowsCount)
    writer.name("startRotationDate")
    nullableStringAdapter.toJson(writer, value.startRotationDate)
    writer.name("rotationStepDuration")
    nullableIntAdapter.toJson(writer, value.rotationStepDuration)
    writer.endObject()
  }

  /**
   * The capacity 56 matches the length of the appended label.
   */
  public override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(ForYouComponentDto.RecipeStripeDto)") }
}
