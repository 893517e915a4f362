/*
 * Converts JsMessage to and from a structure of three required elements: an Int callbackId, then
 * the Strings methodName and params. Decoding reads them in fixed order when the decoder allows
 * sequential decoding, and otherwise accepts them in any order, noting in a bit mask which ones
 * arrived. Encoding writes the three fields in index order.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object JsMessageSerializer : GeneratedSerializer<JsMessage> {
    /**
     * Element order here fixes indices 0 to 2, which childSerializers and every encode and decode
     * call below must follow.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.multiplatform.webview.jsbridge.JsMessage", this, 3).apply {
        addElement("callbackId", false)
        addElement("methodName", false)
        addElement("params", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): JsMessage {
        val struct = decoder.beginStructure(descriptor)
        var s0: Int

        var s1: String? = null
        var s2: String? = null
        // Bit mask of the elements that were read, passed on to JsMessage.
        var seen = 0

        // In sequential mode each element is read once by position, so the mask is set straight to
        // 7, binary 111, for all three.
        if (struct.decodeSequentially()) {

            s0 = struct.decodeIntElement(descriptor, 0)
            s1 = struct.decodeStringElement(descriptor, 1)
            s2 = struct.decodeStringElement(descriptor, 2)
            seen = 7

        } else {
            // Outside sequential mode, a callbackId that never arrives stays 0 and absent strings
            // stay null, and only the mask shows they are missing.
            s0 = 0

            loop@ while (true){
                when(val index = struct.decodeElementIndex(descriptor)){
                    -1 -> break@loop

                    // Bits 1, 2 and 4 stand for callbackId, methodName and params, so input with
                    // only methodName and params gives a mask of 6; a repeated index overwrites
                    // the earlier value.
                    0 -> {
                        s0 = struct.decodeIntElement(descriptor, index)
                        seen = seen or 1
                    }

                    1 -> {
                        s1 = struct.decodeStringElement(descriptor, index)
                        seen = seen or 2
                    }

                    2 -> {
                        s2 = struct.decodeStringElement(descriptor, index)
                        seen = seen or 4
                    }

                    else -> throw UnknownFieldException(index)
                }

            }

        }

        struct.endStructure(descriptor)

        return JsMessage(seen, s0, s1, s2, null)

    }

    override fun serialize(encoder: Encoder, value: JsMessage) {
        val struct = encoder.beginStructure(descriptor)

        struct.encodeIntElement(descriptor, 0, value.callbackId)
        struct.encodeStringElement(descriptor, 1, value.methodName)
        struct.encodeStringElement(descriptor, 2, value.params)

        struct.endStructure(descriptor)

    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

}
