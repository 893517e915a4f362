/*
 * Reads and writes CustomListRequestDto, whose three properties all have default values. fromJson
 * records in a bit mask which keys were present. If all three appeared, it calls the primary
 * constructor. Otherwise it uses reflection to call the synthetic constructor, which takes the
 * mask and fills in defaults for the missing properties. That constructor is looked up once and
 * cached in constructorRef. toJson writes all three keys and uses one string adapter for both
 * title and customlistId.
 */
package com.evromex.android.myrecipes.data.models

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class CustomListRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomListRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "customlistId", "recipeIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Failures.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "recipeIds")

  @Volatile
  private var constructorRef: Constructor<CustomListRequestDto>? = null

  public override fun fromJson(reader: JsonReader): CustomListRequestDto {
    var title: String? = null
    var customListId: String? = null
    var recipeIds: List<String>? = null
    // Starts with every bit set, and each key found clears its own bit, matching its options
    // index: title clears 0x1, customlistId 0x2 and recipeIds 0x4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          customListId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          recipeIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all three keys present, mask0 is ...11111000, which equals (0x7).inv(), so no
    // defaults are needed. With only title present, mask0 is ...11111110, and the default path
    // runs. Since every default is null, the result is the same as a JSON null.
    if (mask0 == (0x00000007).inv()) {
      return CustomListRequestDto(
          title = title,
          customListId = customListId,
          recipeIds = recipeIds,
      )
    } else {
      val localConstructor = this.constructorRef
      @Suppress("LocalVariableName")
      val localConstructor_ =
          localConstructor ?:
          // CustomListRequestDto(String?, String?, List<String>?, Int, DefaultConstructorMarker?)
          CustomListRequestDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each set bit in mask0 tells the synthetic constructor to use the default for that
      // parameter. The trailing null fills the DefaultConstructorMarker slot.
      return localConstructor_.newInstance(
          title,
          customListId,
          recipeIds,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CustomListRequestDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("customlistId")
    nullableStringAdapter.toJson(writer, value_.customListId)
    writer.name("recipeIds")
    nullableListOfStringAdapter.toJson(writer, value_.recipeIds)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CustomListRequestDto)"
}
