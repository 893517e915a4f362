/*
 * Converts a MoveRecipeRequestDto to and from a structured format through kotlinx.serialization,
 * with six required elements at indices 0 to 5. The descriptor, the child serializers, deserialize
 * and serialize must all keep the same element order. Decoding tracks each element it sees in a
 * bit mask and passes the mask to the DTO constructor.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MoveRecipeRequestDtoSerializer : GeneratedSerializer<MoveRecipeRequestDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.evromex.android.myweek.data.network.MoveRecipeRequestDto", this, 6
    ).apply {
        // The false flag marks each element as not optional.
        addElement("recipeId", false)
        addElement("recipeSource", false)
        addElement("sourceDayKey", false)
        addElement("sourceMealTime", false)
        addElement("targetDayKey", false)
        addElement("targetMealTime", false)
    }

    /**
     * The entries follow the element indices: strings at 0, 2 and 4, the recipe type at 1, and
     * meal times at 3 and 5.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer, RecipeTypeSerializer, StringSerializer,
            MealTimeSerializer, StringSerializer, MealTimeSerializer
        )

    override fun deserialize(decoder: Decoder): MoveRecipeRequestDto = decoder.decodeStructure(descriptor) {
        var recipeId: String? = null
        var recipeSource: RecipeType? = null
        var sourceDayKey: String? = null
        var sourceMealTime: MealTime2? = null
        var targetDayKey: String? = null
        var targetMealTime: MealTime2? = null
        var seen = 0
        // In sequential mode the decoder promises all six elements in order, so every bit is set
        // and 63 covers bits 0 to 5.
        if (decodeSequentially()) {
            recipeId = decodeStringElement(descriptor, 0)
            recipeSource = decodeSerializableElement(descriptor, 1, RecipeTypeSerializer)
            sourceDayKey = decodeStringElement(descriptor, 2)
            sourceMealTime = decodeSerializableElement(descriptor, 3, MealTimeSerializer)
            targetDayKey = decodeStringElement(descriptor, 4)
            targetMealTime = decodeSerializableElement(descriptor, 5, MealTimeSerializer)
            seen = 63
        } else {
            var running = true
            while (running) {
                // Index -1 ends the structure, each known index sets its own bit, and any other
                // index throws UnknownFieldException. If only recipeId and targetDayKey arrive,
                // seen becomes 1 or 0x10, which is 17.
                when (val i = decodeElementIndex(descriptor)) {
                    -1 -> running = false
                    0 -> { recipeId = decodeStringElement(descriptor, 0); seen = seen or 1 }
                    1 -> { recipeSource = decodeSerializableElement(descriptor, 1, RecipeTypeSerializer, recipeSource); seen = seen or 2 }
                    2 -> { sourceDayKey = decodeStringElement(descriptor, 2); seen = seen or 4 }
                    3 -> { sourceMealTime = decodeSerializableElement(descriptor, 3, MealTimeSerializer, sourceMealTime); seen = seen or 8 }
                    4 -> { targetDayKey = decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                    5 -> { targetMealTime = decodeSerializableElement(descriptor, 5, MealTimeSerializer, targetMealTime); seen = seen or 0x20 }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        MoveRecipeRequestDto(seen, recipeId, recipeSource, sourceDayKey, sourceMealTime, targetDayKey, targetMealTime, null)
    }

    /**
     * Writes all six elements in index order, with none left out.
     */
    override fun serialize(encoder: Encoder, value: MoveRecipeRequestDto) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.recipeId)
            encodeSerializableElement(descriptor, 1, RecipeTypeSerializer, value.recipeSource)
            encodeStringElement(descriptor, 2, value.sourceDayKey)
            encodeSerializableElement(descriptor, 3, MealTimeSerializer, value.sourceMealTime)
            encodeStringElement(descriptor, 4, value.targetDayKey)
            encodeSerializableElement(descriptor, 5, MealTimeSerializer, value.targetMealTime)
        }
    }
}
