/*
 * Converts UserPreferences to and from kotlinx.serialization formats using three non-optional
 * elements: theme and units as strings, and notifications as a boolean. Decoding takes one of two
 * paths. It reads all elements in order when the decoder supports sequential decoding; otherwise
 * it loops over the element indices the decoder reports. Each field read sets its own bit in a
 * mask, and that mask is passed to the UserPreferences constructor along with the values. Encoding
 * writes all three elements in index order.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object UserPreferencesSerializer : GeneratedSerializer<UserPreferences> {
    /**
     * The element indices are 0 theme, 1 units and 2 notifications. They must match
     * childSerializers and the indices used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.UserPreferences",
        this,
        3
    ).apply {
        // The false argument marks each element as not optional.
        addElement("theme", false)
        addElement("units", false)
        addElement("notifications", false)
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, BooleanSerializer)
    }
    
    override fun deserialize(decoder: Decoder): UserPreferences {
        var theme: String? = null
        var units: String? = null
        var notifications: Boolean = false
        // Bit 0 is theme, bit 1 units and bit 2 notifications. Reading all three gives 7, and
        // reading only theme and notifications gives 5.
        var seenMask = 0
        
        val d = decoder.beginStructure(descriptor)

        // This path runs only when the decoder reports that elements come in declaration order
        // with none skipped, so all three bits are set.
        if (d.decodeSequentially()) {
            theme = d.decodeStringElement(descriptor, 0)
            seenMask = seenMask or (1 shl 0)
            units = d.decodeStringElement(descriptor, 1)
            seenMask = seenMask or (1 shl 1)
            notifications = d.decodeBooleanElement(descriptor, 2)
            seenMask = seenMask or (1 shl 2)
        } else {
            var readAllFields = true
            while (readAllFields) {
                val index = d.decodeElementIndex(descriptor)
                // An index of -1 ends the loop. Indices 0 to 2 read that field, and any other
                // index throws UnknownFieldException. A field that repeats is overwritten by its
                // later value.
                when (index) {
                    -1 -> readAllFields = false
                    0 -> {
                        theme = d.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or (1 shl 0)
                    }
                    1 -> {
                        units = d.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or (1 shl 1)
                    }
                    2 -> {
                        notifications = d.decodeBooleanElement(descriptor, 2)
                        seenMask = seenMask or (1 shl 2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both decoding paths end here, so the structure is always closed after reading.
        d.endStructure(descriptor)
        
        // Strings that were never read stay null and notifications stays false; the mask shows
        // which fields were present. The last argument is passed as null.
        return UserPreferences(
            seenMask, 
            theme,
            units, 
            notifications, 
            null
        )
    }
    
    override fun serialize(encoder: Encoder, value: UserPreferences) {
        val c = encoder.beginStructure(descriptor)
        // All three elements are written every time, in descriptor order.
        c.encodeStringElement(descriptor, 0, value.theme)
        c.encodeStringElement(descriptor, 1, value.units)
        c.encodeBooleanElement(descriptor, 2, value.notifications)
        c.endStructure(descriptor)
    }
}
