/*
 * Reads and writes RecipeDto as a JSON object, matching six keys by their index in a name table
 * and handing each value to a shared adapter for strings, nullable floats, nullable ints or
 * nullable lists of PortalImageDto. Reading collects each value into a local, keeps the last value
 * when a key repeats and skips unknown keys. Only after the object closes does it check that id
 * and title were seen. Writing passes every property, null or not, to its adapter under a fixed
 * key order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Types

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("unused", "NON_READONLY_PROPERTY_IN_ANNOTATION")
class RecipeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeDto>() {
  /**
   * The positions here are the indices that selectName returns, so the when branches below depend
   * on this order, and reordering names without renumbering branches would send values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "averageRating",
      "numRating", "descriptiveAssets", "totalTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")

  /**
   * One nullable Int adapter serves both numRating and totalTime.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "numberOfRatings")

  private val nullableListOfPortalImageDtoAdapter: JsonAdapter<List<PortalImageDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PortalImageDto::class.java), emptySet(), "descriptiveAssets")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RecipeDto").append(')')
  }

  override fun fromJson(reader: JsonReader): RecipeDto {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var rating: Float? = null
    var numberOfRatings: Int? = null
    var descriptiveAssets: List<PortalImageDto>? = null
    var totalTime: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present id holding JSON null is rejected here at once, unlike an absent id, which is
          // caught after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
        }
        2 -> rating = nullableFloatAdapter.fromJson(reader)
        3 -> numberOfRatings = nullableIntAdapter.fromJson(reader)
        4 -> descriptiveAssets = nullableListOfPortalImageDtoAdapter.fromJson(reader)
        5 -> totalTime = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject so that the key counts wherever it appears in the object;
    // for example, {"title":"x"} reaches this point and fails because id is missing.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    return RecipeDto(
        id = id,
        title = title,
        rating = rating,
        numberOfRatings = numberOfRatings,
        descriptiveAssets = descriptiveAssets,
        totalTime = totalTime)
  }

  override fun toJson(writer: JsonWriter, value_: RecipeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("averageRating")
    nullableFloatAdapter.toJson(writer, value_.rating)
    writer.name("numRating")
    nullableIntAdapter.toJson(writer, value_.numberOfRatings)
    writer.name("descriptiveAssets")
    nullableListOfPortalImageDtoAdapter.toJson(writer, value_.descriptiveAssets)
    writer.name("totalTime")
    nullableIntAdapter.toJson(writer, value_.totalTime)
    writer.endObject()
  }
}
