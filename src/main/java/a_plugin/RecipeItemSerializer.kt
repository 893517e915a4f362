/*
 * Reads and writes RecipeItem with kotlinx.serialization as a structure of ten elements in fixed
 * order: three strings, a double rating, three ints, a string imageUrl and two string lists whose
 * serializers come from RecipeItem.childSerializers. While decoding, a bitmask records which
 * elements arrived and is handed with the values to the RecipeItem constructor. Encoding always
 * writes all ten.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RecipeItemSerializer : GeneratedSerializer<RecipeItem> {
    /**
     * Element indices 0 to 9 here must match those used in childSerializers, deserialize and
     * serialize, since changing one order alone would pair values with the wrong fields. Every
     * element is added as non-optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.RecipeItem"
        , this, 10).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("author", false)
            addElement("rating", false)
            addElement("prepTimeMin", false)
            addElement("servings", false)
            addElement("calories", false)
            addElement("imageUrl", false)
            addElement("ingredients", false)
            addElement("tags", false)
        }

    /**
     * Elements 8 and 9 reuse the list serializers held at the same indices of
     * RecipeItem.childSerializers, unwrapped through value.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = RecipeItem.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Double.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            serializers[8].value as KSerializer<*>,
            serializers[9].value as KSerializer<*>
        )
    }

    override fun deserialize(decoder: Decoder): RecipeItem {
        val serialDesc = descriptor
        val cd = decoder.beginStructure(serialDesc)
        val serializers = RecipeItem.childSerializers
        // Bit n is set once element n has been read
        var seen = 0
        var id: String? = null
        var title: String? = null
        var author: String? = null
        // Primitives start at 0 so an absent element still yields a value, with its bit left
        // clear.
        var rating = 0.0
        var prepTimeMin = 0
        var servings = 0
        var calories = 0
        var imageUrl: String? = null
        var ingredients: List<String>? = null
        var tags: List<String>? = null
        var workerLoop = true

        // When the decoder reports sequential decoding, each element is read once in index order
        // and seen becomes 1023, which is 2^10 - 1 with all ten bits set.
        if (cd.decodeSequentially()) {
            id = cd.decodeStringElement(serialDesc, 0)
            title = cd.decodeStringElement(serialDesc, 1)
            author = cd.decodeStringElement(serialDesc, 2)
            rating = cd.decodeDoubleElement(serialDesc, 3)
            prepTimeMin = cd.decodeIntElement(serialDesc, 4)
            servings = cd.decodeIntElement(serialDesc, 5)
            calories = cd.decodeIntElement(serialDesc, 6)
            imageUrl = cd.decodeStringElement(serialDesc, 7)
            // No earlier list exists here, so null is passed as the previous value.
            ingredients = cd.decodeSerializableElement(serialDesc, 8, serializers[8].value as DeserializationStrategy<List<String>>, null)
            tags = cd.decodeSerializableElement(serialDesc, 9, serializers[9].value as DeserializationStrategy<List<String>>, null)
            seen = 1023
        } else {
            while (workerLoop) {
                // Otherwise indices arrive in any order until DECODE_DONE, and an index outside 0
                // to 9 throws UnknownFieldException.
                when (val index = cd.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> workerLoop = false
                    0x0 -> {
                        id = cd.decodeStringElement(serialDesc, 0)
                        seen = seen or 0x1
                    }
                    0x1 -> {
                        title = cd.decodeStringElement(serialDesc, 1)
                        seen = seen or 0x2
                    }
                    0x2 -> {
                        author = cd.decodeStringElement(serialDesc, 2)
                        seen = seen or 0x4
                    }
                    0x3 -> {
                        rating = cd.decodeDoubleElement(serialDesc, 3)
                        // Each branch ORs in its own bit, so reading title and then rating gives
                        // seen = 0x2 or 0x8 = 0xA.
                        seen = seen or 0x8
                    }
                    0x4 -> {
                        prepTimeMin = cd.decodeIntElement(serialDesc, 4)
                        seen = seen or 0x10
                    }
                    0x5 -> {
                        servings = cd.decodeIntElement(serialDesc, 5)
                        seen = seen or 0x20
                    }
                    0x6 -> {
                        calories = cd.decodeIntElement(serialDesc, 6)
                        seen = seen or 0x40
                    }
                    0x7 -> {
                        imageUrl = cd.decodeStringElement(serialDesc, 7)
                        seen = seen or 0x80
                    }
                    0x8 -> {
                        // The list read so far is passed as the previous value for this element.
                        ingredients = cd.decodeSerializableElement(serialDesc, 8, serializers[8].value as DeserializationStrategy<List<String>>, ingredients)
                        seen = seen or 0x100
                    }
                    0x9 -> {
                        tags = cd.decodeSerializableElement(serialDesc, 9, serializers[9].value as DeserializationStrategy<List<String>>, tags)
                        seen = seen or 0x200
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed only after the loop or the sequential reads have finished.
        cd.endStructure(serialDesc)
        // Missing elements keep their defaults and a clear bit, so if only id and tags arrive,
        // seen is 0x201.
        return RecipeItem(seen, id, title, author, rating, prepTimeMin, servings, calories, imageUrl, ingredients, tags, null)
    }

    /**
     * Writes all ten elements in index order through one composite encoder, without skipping any
     * value.
     */
    override fun serialize(encoder: Encoder, value: RecipeItem) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val serializers = RecipeItem.childSerializers

        output.encodeStringElement(serialDesc, 0, value.id)
        output.encodeStringElement(serialDesc, 1, value.title)
        output.encodeStringElement(serialDesc, 2, value.author)
        output.encodeDoubleElement(serialDesc, 3, value.rating)
        output.encodeIntElement(serialDesc, 4, value.prepTimeMin)
        output.encodeIntElement(serialDesc, 5, value.servings)
        output.encodeIntElement(serialDesc, 6, value.calories)
        output.encodeStringElement(serialDesc, 7, value.imageUrl)

        // The lists use the same childSerializers entries as decoding, so both directions agree on
        // their format.
        output.encodeSerializableElement(serialDesc, 8, serializers[8].value as SerializationStrategy<List<String>>, value.ingredients)

        output.encodeSerializableElement(serialDesc, 9, serializers[9].value as SerializationStrategy<List<String>>, value.tags)

        output.endStructure(serialDesc)
    }
}
