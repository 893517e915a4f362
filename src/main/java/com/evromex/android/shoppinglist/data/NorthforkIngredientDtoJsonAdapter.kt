/*
 * Converts NorthforkIngredientDto to and from JSON, tracking which optional keys were present so
 * that Kotlin defaults apply only to absent ones. fromJson reads keys into locals and clears a bit
 * in mask0 for each defaulted property it sees. It then calls either the plain constructor or a
 * reflectively found constructor that takes defaults, cached in constructorRef after the first
 * lookup. toJson always writes all four keys.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class NorthforkIngredientDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NorthforkIngredientDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quantity",
      "unitNotation", "ingredientNotation", "preparation")

  private val nullableNorthforkIngredientQuantityDtoAdapter: JsonAdapter<NorthforkIngredientQuantityDto?>
      = moshi.adapter(NorthforkIngredientQuantityDto::class.java, emptySet(), "quantity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unitNotation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ingredientNotation")

  @Volatile
  private var constructorRef: Constructor<NorthforkIngredientDto>? = null

  public override fun fromJson(reader: JsonReader): NorthforkIngredientDto {
    reader.beginObject()

    var quantity: NorthforkIngredientQuantityDto? = null
    var unitNotation: String? = null
    var ingredientNotation: String? = null
    var preparation: String? = null
    // All bits start set; bit 0 is quantity, bit 1 unitNotation and bit 3 preparation, and a
    // cleared bit means the key appeared, even with a null value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          quantity = nullableNorthforkIngredientQuantityDtoAdapter.fromJson(reader)

          mask0 = mask0 and 1.inv()
        }
        1 -> {
          unitNotation = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // ingredientNotation has no default, so it clears no bit and a JSON null fails at once.
          ingredientNotation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingredientNotation",
              "ingredientNotation", reader)
        }
        3 -> {
          preparation = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff4 is -1 with the bits for 1, 2 and 8 cleared, so this branch runs only when all
    // three optional keys appeared, e.g.
    // {"quantity":null,"unitNotation":"g","ingredientNotation":"flour","preparation":null}, and no
    // defaults are needed.
    if (mask0 == 0xfffffff4.toInt()) {
      return NorthforkIngredientDto(
        quantity = quantity,
        unitNotation = unitNotation,
        ingredientNotation = ingredientNotation ?: throw Util.missingProperty("ingredientNotation",
            "ingredientNotation", reader),
        preparation = preparation,
      )
    } else {
      // The extra Int and marker parameters match Kotlin's constructor for default arguments; each
      // mask bit still set makes it substitute the default for that parameter.
      val localConstructor: Constructor<NorthforkIngredientDto> = this.constructorRef ?: NorthforkIngredientDto::class.java.getDeclaredConstructor(NorthforkIngredientQuantityDto::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          quantity,
          unitNotation,
          ingredientNotation ?: throw Util.missingProperty("ingredientNotation", "ingredientNotation", reader),
          preparation,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: NorthforkIngredientDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("quantity")
    nullableNorthforkIngredientQuantityDtoAdapter.toJson(writer, value_.quantity)
    writer.name("unitNotation")
    nullableStringAdapter.toJson(writer, value_.unitNotation)
    writer.name("ingredientNotation")
    stringAdapter.toJson(writer, value_.ingredientNotation)
    writer.name("preparation")
    nullableStringAdapter.toJson(writer, value_.preparation)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NorthforkIngredientDto").append(')') }
}
