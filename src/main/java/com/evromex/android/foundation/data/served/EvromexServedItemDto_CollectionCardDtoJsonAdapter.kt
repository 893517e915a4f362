package com.evromex.android.foundation.data.served

import a_plugin.ad7
import a_plugin.c66
import a_plugin.e66
import a_plugin.mld
import a_plugin.qga
import a_plugin.r66
import a_plugin.x66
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
  private val options: c66 = c66.a("name", "title", "subtitle",
      "footer", "accentColor", "backgroundColor", "highlightColor", "duration", "lottieAnimation",
      "collectionTitle", "recipeIds")

  private val stringAdapter: JsonAdapter<String> = qga.k(moshi, String::class.java,
      "name", "adapter(...)")

  private val nullableStringAdapter: JsonAdapter<String?> = qga.k(moshi, String::class.java,
      "footer", "adapter(...)")

  /**
   * Int::class.javaObjectType is the boxed Integer type, so a null duration stays null instead of
   * becoming a primitive zero.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = qga.k(moshi, Int::class.javaObjectType,
      "duration", "adapter(...)")

  private val lottieAnimationDtoAdapter: JsonAdapter<LottieAnimationDto> =
      qga.k(moshi, LottieAnimationDto::class.java, "lottieAnimation", "adapter(...)")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      x66.d(moshi, ad7.v(List::class.java, String::class.java), "recipeIds", "adapter(...)")

  override fun toString(): String =
      qga.o(61, "GeneratedJsonAdapter(EvromexServedItemDto.CollectionCardDto)")

  override fun a(reader: e66): EvromexServedItemDto.CollectionCardDto {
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
    reader.J()
    while (reader.o0()) {
      when (reader.C0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.E0()
          reader.F0()
        }
        // A required key with an explicit JSON null fails here, as soon as it is read. A key that
        // never appears fails only after the loop. A repeated key is overwritten, so the last
        // value wins.
        0 -> name = stringAdapter.a(reader) ?: throw mld.j("name", "name",
            reader)
        1 -> title = stringAdapter.a(reader) ?: throw mld.j("title", "title",
            reader)
        2 -> subtitle = stringAdapter.a(reader) ?: throw mld.j("subtitle",
            "subtitle", reader)
        // footer, accentColor and duration may be null or absent, and go to the constructor
        // unchecked.
        3 -> footer = nullableStringAdapter.a(reader)
        4 -> accentColor = nullableStringAdapter.a(reader)
        5 -> backgroundColor = stringAdapter.a(reader) ?: throw
            mld.j("backgroundColor", "backgroundColor", reader)
        6 -> highlightColor = stringAdapter.a(reader) ?: throw
            mld.j("highlightColor", "highlightColor", reader)
        7 -> duration = nullableIntAdapter.a(reader)
        8 -> lottieAnimation = lottieAnimationDtoAdapter.a(reader) ?: throw
            mld.j("lottieAnimation", "lottieAnimation", reader)
        9 -> collectionTitle = stringAdapter.a(reader) ?: throw
            mld.j("collectionTitle", "collectionTitle", reader)
        // Only null is rejected here, so an empty recipeIds list is accepted.
        10 -> recipeIds = listOfStringAdapter.a(reader) ?: throw
            mld.j("recipeIds", "recipeIds", reader)
      }
    }
    reader.c0()
    return EvromexServedItemDto.CollectionCardDto(
        name = name ?: throw mld.e("name", "name", reader),
        title = title ?: throw mld.e("title", "title", reader),
        subtitle = subtitle ?: throw mld.e("subtitle", "subtitle", reader),
        footer = footer,
        accentColor = accentColor,
        backgroundColor = backgroundColor ?: throw mld.e("backgroundColor",
            "backgroundColor", reader),
        highlightColor = highlightColor ?: throw mld.e("highlightColor",
            "highlightColor", reader),
        duration = duration,
        lottieAnimation = lottieAnimation ?: throw mld.e("lottieAnimation",
            "lottieAnimation", reader),
        collectionTitle = collectionTitle ?: throw mld.e("collectionTitle",
            "collectionTitle", reader),
        recipeIds = recipeIds ?: throw mld.e("recipeIds", "recipeIds", reader)
    )
  }

  /**
   * Every key is written, nullable ones included, in the same order as options.
   */
  override fun f(writer: r66, value: EvromexServedItemDto.CollectionCardDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.J()
    writer.o0("name")
    stringAdapter.f(writer, value.name)
    writer.o0("title")
    stringAdapter.f(writer, value.title)
    writer.o0("subtitle")
    stringAdapter.f(writer, value.subtitle)
    writer.o0("footer")
    nullableStringAdapter.f(writer, value.footer)
    writer.o0("accentColor")
    nullableStringAdapter.f(writer, value.accentColor)
    writer.o0("backgroundColor")
    stringAdapter.f(writer, value.backgroundColor)
    writer.o0("highlightColor")
    stringAdapter.f(writer, value.highlightColor)
    writer.o0("duration")
    nullableIntAdapter.f(writer, value.duration)
    writer.o0("lottieAnimation")
    lottieAnimationDtoAdapter.f(writer, value.lottieAnimation)
    writer.o0("collectionTitle")
    stringAdapter.f(writer, value.collectionTitle)
    writer.o0("recipeIds")
    listOfStringAdapter.f(writer, value.recipeIds)
    writer.Y()
  }
}
