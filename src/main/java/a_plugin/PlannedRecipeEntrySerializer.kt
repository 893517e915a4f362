/*
 * Converts PlannedRecipeEntryDto to and from a six-element structure with kotlinx.serialization.
 * deserialize reads the elements either in one fixed sequential pass or by index lookups. It
 * records in a bit mask which elements arrived and passes that mask to the DTO constructor.
 * serialize writes the first five elements only when their values differ from null, or from
 * MealTime2.NONE for mealTime, unless the format asks for defaults; it always writes recipeType.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object PlannedRecipeEntrySerializer : GeneratedSerializer<PlannedRecipeEntryDto> {
    /**
     * The serial name and the element order set here fix the indices 0 to 5 that deserialize and
     * serialize both rely on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.evromex.android.myweek.data.network.PlannedRecipeEntryDto", this, 6)
        .apply {
            addElement("recipeId", isOptional = true)
            addElement("title", isOptional = true)
            addElement("totalTime", isOptional = true)
            addElement("assets", isOptional = true)
            addElement("mealTime", isOptional = true)
            // recipeType is the only element marked as not optional.
            addElement("recipeType", isOptional = false)
        }

    /**
     * Child serializers follow the element order; totalTime is a nullable string, and only
     * mealTime and recipeType are non-nullable.
     */
    override fun childSerializers(): Array<out KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        ImageAssetSerializer.nullable,
        MealTimeSerializer,
        RecipeTypeSerializer
    )

    override fun deserialize(decoder: Decoder): PlannedRecipeEntryDto {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)

        // Bit mask of the elements that were present in the input
        var seen = 0
        var recipeId: String? = null
        var title: String? = null
        var totalTime: String? = null
        var assets: ImageAsset? = null
        var mealTime: MealTime2? = null
        var recipeType: RecipeType? = null

        // The sequential path is taken only when the decoder reports that it will supply every
        // element in order, so each index is read once without lookups.
        if (composite.decodeSequentially()) {
            recipeId = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
            title = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), null)
            totalTime = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            assets = composite.decodeNullableSerializableElement(desc, 3, ImageAssetSerializer, null)
            mealTime = composite.decodeSerializableElement(desc, 4, MealTimeSerializer, null)
            recipeType = composite.decodeSerializableElement(desc, 5, RecipeTypeSerializer, null)
            // 63 is binary 111111, which marks all six elements as present.
            seen = 63
        } else {
            // Otherwise elements may arrive in any order or be missing, and each decoded element
            // sets its own bit; for example, input holding only title and recipeType gives 2 or
            // 0x20, which is 34.
            loop@ while (true) {
                val idx = composite.decodeElementIndex(desc)
                when (idx) {
                    // DECODE_DONE ends the loop once the decoder has no more elements.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The value decoded so far is passed as the previous value, which matters
                        // when a key repeats.
                        recipeId = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), recipeId)
                        seen = seen or 1
                    }
                    1 -> {
                        title = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), title)
                        seen = seen or 2
                    }
                    2 -> {
                        totalTime = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), totalTime)
                        seen = seen or 4
                    }
                    3 -> {
                        assets = composite.decodeNullableSerializableElement(desc, 3, ImageAssetSerializer, assets)
                        seen = seen or 8
                    }
                    4 -> {
                        mealTime = composite.decodeSerializableElement(desc, 4, MealTimeSerializer, mealTime)
                        seen = seen or 0x10
                    }
                    5 -> {
                        recipeType = composite.decodeSerializableElement(desc, 5, RecipeTypeSerializer, recipeType)
                        seen = seen or 0x20
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // endStructure is called only after all element reads, so the decoder can close the
        // structure.
        composite.endStructure(desc)
        // The mask goes first, followed by the decoded values and a trailing null; elements that
        // were missing stay null here.
        return PlannedRecipeEntryDto(seen, recipeId, title, totalTime, assets, mealTime, recipeType, null)
    }

    override fun serialize(encoder: Encoder, value: PlannedRecipeEntryDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)

        // Each nullable element is written when the format requests defaults or when its value is
        // non-null, and is left out of the output otherwise.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.recipeId != null) {
            composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.recipeId)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.title != null) {
            composite.encodeNullableSerializableElement(desc, 1, String.serializer(), value.title)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.totalTime != null) {
            composite.encodeNullableSerializableElement(desc, 2, String.serializer(), value.totalTime)
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || value.assets != null) {
            composite.encodeNullableSerializableElement(desc, 3, ImageAssetSerializer, value.assets)
        }
        // mealTime is skipped when it is MealTime2.NONE, unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(desc, 4) || value.mealTime != MealTime2.NONE) {
            composite.encodeSerializableElement(desc, 4, MealTimeSerializer, value.mealTime)
        }
        // recipeType is written unconditionally, which matches its non-optional element.
        composite.encodeSerializableElement(desc, 5, RecipeTypeSerializer, value.recipeType)
        composite.endStructure(desc)
    }
}
