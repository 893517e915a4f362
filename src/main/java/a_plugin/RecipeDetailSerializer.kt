/*
 * Serializes a RecipeDetailRoute as a bare string holding its recipeId, and reads such a string
 * back into a route.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object RecipeDetailSerializer : KSerializer<RecipeDetailRoute> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("evromex:recipe-detail", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): RecipeDetailRoute {
        // A route with id "42" is written as the plain string "42", and decoding "42" builds a
        // route with that id.
        return RecipeDetailRoute(recipeId = decoder.decodeString())
    }

    override fun serialize(
        encoder: Encoder,
        value: RecipeDetailRoute
    ) {
        encoder.encodeString(value = value.recipeId)
    }
}
