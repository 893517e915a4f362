package com.evromex.android.foundation.data.served

import a_plugin.c66
import a_plugin.e66
import a_plugin.mld
import a_plugin.qga
import a_plugin.r66
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// Generated code from Moshi Kotlin codegen.
public class EvromexServedItemDto_ImageCardDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EvromexServedItemDto.ImageCardDto>() {
  /**
   * The when below numbers its branches by position in this list, from name at 0 to image at 8.
   * Keep the two in step.
   */
  private val options: c66 = c66.a("name", "title", "subtitle",
      "footer", "accentColor", "backgroundColor", "highlightColor", "duration", "image")

  private val stringAdapter: JsonAdapter<String> = qga.k(moshi, String::class.java,
      "name", "adapter(...)")

  private val nullableStringAdapter: JsonAdapter<String?> = qga.k(moshi, String::class.java,
      "footer", "adapter(...)")

  /**
   * The boxed Integer type lets a missing or null duration stay null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = qga.k(moshi, Int::class.javaObjectType,
      "duration", "adapter(...)")

  override fun toString(): String =
      qga.o(56, "GeneratedJsonAdapter(EvromexServedItemDto.ImageCardDto)")

  override fun a(reader: e66): EvromexServedItemDto.ImageCardDto {
    // The locals stay null for any key the input leaves out. The constructor call then rejects
    // each required one that is still null.
    var name: String? = null
    var title: String? = null
    var subtitle: String? = null
    var footer: String? = null
    var accentColor: String? = null
    var backgroundColor: String? = null
    var highlightColor: String? = null
    var duration: Int? = null
    var image: String? = null
    reader.J()
    while (reader.o0()) {
      when (reader.C0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.E0()
          reader.F0()
        }
        // An explicit null for a required key fails at the moment it is read. A repeated key
        // overwrites the earlier value.
        0 -> name = stringAdapter.a(reader) ?: throw mld.j("name", "name",
            reader)
        1 -> title = stringAdapter.a(reader) ?: throw mld.j("title", "title",
            reader)
        2 -> subtitle = stringAdapter.a(reader) ?: throw mld.j("subtitle",
            "subtitle", reader)
        // Only footer, accentColor and duration are allowed to be null or absent.
        3 -> footer = nullableStringAdapter.a(reader)
        4 -> accentColor = nullableStringAdapter.a(reader)
        5 -> backgroundColor = stringAdapter.a(reader) ?: throw
            mld.j("backgroundColor", "backgroundColor", reader)
        6 -> highlightColor = stringAdapter.a(reader) ?: throw
            mld.j("highlightColor", "highlightColor", reader)
        7 -> duration = nullableIntAdapter.a(reader)
        8 -> image = stringAdapter.a(reader) ?: throw mld.j("image", "image",
            reader)
      }
    }
    reader.c0()
    return EvromexServedItemDto.ImageCardDto(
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
        image = image ?: throw mld.e("image", "image", reader)
    )
  }

  /**
   * All nine keys are written in options order. The nullable fields use the nullable adapters so
   * their null values are accepted.
   */
  override fun f(writer: r66, value: EvromexServedItemDto.ImageCardDto?) {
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
    writer.o0("image")
    stringAdapter.f(writer, value.image)
    writer.Y()
  }
}
