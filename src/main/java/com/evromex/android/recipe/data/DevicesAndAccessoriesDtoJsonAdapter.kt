/*
 * Reads and writes DevicesAndAccessoriesDto as JSON. fromJson collects each known key into a local
 * and skips unknown keys. It tracks in mask0 which defaulted parameters were supplied. The result
 * is built either through the plain constructor or reflectively through the synthetic constructor
 * that applies Kotlin defaults, whose handle is cached in constructorRef. toJson writes all six
 * keys in declaration order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DevicesAndAccessoriesDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DevicesAndAccessoriesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "iconUrl", "notation",
      "optional", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "optional")

  @Volatile
  private var constructorRef: Constructor<DevicesAndAccessoriesDto>? = null

  override fun fromJson(reader: JsonReader): DevicesAndAccessoriesDto? {
    var optional: Boolean? = null
    var type: String? = null
    var id: String? = null
    var name: String? = null
    var iconUrl: String? = null
    var notation: String? = null
    reader.beginObject();

    // All bits set means every defaulted parameter still needs its default. Bit 0x20 stands for
    // type, the sixth constructor parameter.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          notation = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          // Unlike the nullable string fields, an explicit JSON null for optional throws at once.
          optional = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("optional", "optional", reader);
        }
        5 -> {
          type = nullableStringAdapter.fromJson(reader)
          // 0x20.inv() and -1 is 0xffffffdf, that is -33, so only the type bit is cleared, even
          // when type is read as null.
          mask0 = 0x20.inv() and -1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xffffff9f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DevicesAndAccessoriesDto(
          optional = optional ?: throw Util.missingProperty("optional", "optional",
              reader),
          type = type,
          id = id,
          name = name,
          iconUrl = iconUrl,
          notation = notation
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DevicesAndAccessoriesDto> = this.constructorRef ?:
          DevicesAndAccessoriesDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow declaration order, then the mask, then a null marker. With no type key
      // the mask is still -1, so the constructor fills type with its null default. A missing
      // optional key still throws before the call.
      return localConstructor.newInstance(
          id,
          name,
          iconUrl,
          notation,
          optional ?: throw Util.missingProperty("optional", "optional", reader),
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, dto: DevicesAndAccessoriesDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("id");
    nullableStringAdapter.toJson(writer, dto.id);
    writer.name("name");
    nullableStringAdapter.toJson(writer, dto.name);
    writer.name("iconUrl");
    nullableStringAdapter.toJson(writer, dto.iconUrl);
    writer.name("notation");
    nullableStringAdapter.toJson(writer, dto.notation);
    writer.name("optional");
    booleanAdapter.toJson(writer, dto.optional);
    writer.name("type");
    nullableStringAdapter.toJson(writer, dto.type);
    writer.endObject();
  }

  /**
   * 46 = 21 prefix characters + 24 for the class name + 1 closing bracket.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter").append("(").append("DevicesAndAccessoriesDto").append(")");
  }
}
