package com.evromex.android.foundation.data.served

import com.squareup.moshi.Types
import a_plugin.JsonReaderOptions
import a_plugin.JsonWriter
import com.squareup.moshi.internal.Util
import a_plugin.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// Generated code from Moshi Kotlin codegen.
public class EvromexServedItemDto_CollectionCardDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EvromexServedItemDto.CollectionCardDto>() {
  /**
   * Each name's position in this list is its branch number in the when below, from name at 0 to
   * recipeIds at 10. Reordering or inserting a name without renumbering would store values in the
   * wrong fields.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("name", "title", "subtitle",
      "footer", "accentColor", "backgroundColor", "highlightColor", "duration", "lottieAnimation",
      "collectionTitle", "recipeIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "footer")

  /**
   * Int::class.javaObjectType is the boxed Integer type, so a null duration stays null instead of
   * becoming a primitive zero.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  private val lottieAnimationDtoAdapter: JsonAdapter<LottieAnimationDto> =
      moshi.adapter(LottieAnimationDto::class.java, emptySet(), "lottieAnimation")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "recipeIds")

  override fun toString(): String =
      buildString(61) { append("GeneratedJsonAdapter(EvromexServedItemDto.CollectionCardDto)") }

  override fun fromJson(reader: JsonReader): EvromexServedItemDto.CollectionCardDto {
    // Every local starts null, so after the loop an absent key is still null. Each field the
    // constructor needs non-null is checked again there.
    var name: String? = null
    var title: String? = null
    var subtitle: String? = null
    var footer: String? = null
    var accentColor: String? = null
    var backgroundColor: String? = null
    var highlightColor: String? = null
    var duration: Int? = null
    var lottieAnimation: LottieAnimationDto? = null
    var collectionTitle: String? = null
    var recipeIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A required key with an explicit JSON null fails here, as soon as it is read. A key that
        // never appears fails only after the loop. A repeated key is overwritten, so the last
        // value wins.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        // footer, accentColor and duration may be null or absent, and go to the constructor
        // unchecked.
        3 -> footer = nullableStringAdapter.fromJson(reader)
        4 -> accentColor = nullableStringAdapter.fromJson(reader)
        5 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        6 -> highlightColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("highlightColor", "highlightColor", reader)
        7 -> duration = nullableIntAdapter.fromJson(reader)
        8 -> lottieAnimation = lottieAnimationDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lottieAnimation", "lottieAnimation", reader)
        9 -> collectionTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("collectionTitle", "collectionTitle", reader)
        // Only null is rejected here, so an empty recipeIds list is accepted.
        10 -> recipeIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recipeIds", "recipeIds", reader)
      }
    }
    reader.endObject()
    return EvromexServedItemDto.CollectionCardDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        footer = footer,
        accentColor = accentColor,
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "backgroundColor", reader),
        highlightColor = highlightColor ?: throw Util.missingProperty("highlightColor",
            "highlightColor", reader),
        duration = duration,
        lottieAnimation = lottieAnimation ?: throw Util.missingProperty("lottieAnimation",
            "lottieAnimation", reader),
        collectionTitle = collectionTitle ?: throw Util.missingProperty("collectionTitle",
            "collectionTitle", reader),
        recipeIds = recipeIds ?: throw Util.missingProperty("recipeIds", "recipeIds", reader)
    )
  }

  /**
   * Every key is written, nullable ones included, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: EvromexServedItemDto.CollectionCardDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("footer")
    nullableStringAdapter.toJson(writer, value.footer)
    writer.name("accentColor")
    nullableStringAdapter.toJson(writer, value.accentColor)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("highlightColor")
    stringAdapter.toJson(writer, value.highlightColor)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("lottieAnimation")
    lottieAnimationDtoAdapter.toJson(writer, value.lottieAnimation)
    writer.name("collectionTitle")
    stringAdapter.toJson(writer, value.collectionTitle)
    writer.name("recipeIds")
    listOfStringAdapter.toJson(writer, value.recipeIds)
    writer.endObject()
  }
}
