/*
 * Converts AccessTokenStateData to and from a structure holding one required string, accessToken.
 * The descriptor is built once in init and shared by serialize and deserialize. Deserialize
 * supports both sequential and indexed decoding, and it records whether the field was seen.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AccessTokenStateDataSerializer : GeneratedSerializer<AccessTokenStateData> {
    override val descriptor: SerialDescriptor

    init {
        val descriptor =
            PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.services.authentication.models.AccessTokenStateData", this, 1)
        // Index 0 is the only element and is marked non-optional, so deserialize rejects any other
        // index.
        descriptor.addElement("accessToken", false)
        this.descriptor = descriptor
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }
    override fun deserialize(decoder: Decoder): AccessTokenStateData {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var decodeStringElement: String? = null
        // i is a presence flag passed as the first constructor argument: 1 when accessToken was
        // read, 0 otherwise. In sequential mode the element is read unconditionally, so i starts
        // at 1.
        var i = 1
        if (beginStructure.decodeSequentially()) {
            decodeStringElement = beginStructure.decodeStringElement(descriptor, 0)
        } else {
            i = 0
            var reading = true
            while (reading) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                // -1 is the decoder's end-of-structure marker; input without accessToken leaves i
                // at 0 and the token null.
                if (decodeElementIndex == -1) {
                    reading = false
                } else if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    decodeStringElement = beginStructure.decodeStringElement(descriptor, 0)
                    i = 1
                }
            }
        }
        beginStructure.endStructure(descriptor)
        return AccessTokenStateData(i, decodeStringElement, null)
    }
    override fun serialize(encoder: Encoder, value: AccessTokenStateData) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.accessToken)
        beginStructure.endStructure(descriptor)
    }
}
