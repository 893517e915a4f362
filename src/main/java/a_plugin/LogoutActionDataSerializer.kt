/*
 * Serializes LogoutActionData as a structure with no elements. Writing opens and closes an empty
 * structure and ignores the value. Reading expects no fields and always builds the same fixed
 * instance.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object LogoutActionDataSerializer : GeneratedSerializer<LogoutActionData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.garrorio.mobile.core.internal.services.authentication.models.LogoutActionData",
        this,
        0
    )

    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): LogoutActionData {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // In sequential mode there are no elements to read; otherwise any index other than
        // DECODE_DONE means the input carried a field, which is rejected with
        // UnknownFieldException.
        if (!input.decodeSequentially()) {
            val index = input.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The result ignores the input and is always built with 0 and null.
        return LogoutActionData(0, null)
    }

    override fun serialize(encoder: Encoder, value: LogoutActionData) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.endStructure(descriptor)
    }
}
