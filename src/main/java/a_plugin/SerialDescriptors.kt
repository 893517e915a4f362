/*
 * Builds kotlinx.serialization descriptors for common list and primitive-array types once, when
 * the object initializes. They are exposed as JvmField statics, so Java callers read them as plain
 * fields without getters.
 */
package a_plugin

import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.BooleanArraySerializer
import kotlinx.serialization.builtins.CharArraySerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.LongArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object SerialDescriptors {
    /**
     * This is the descriptor that ListSerializer produces for any List<Int>, shared here and not
     * rebuilt on each use.
     */
    @JvmField val intListDescriptor: SerialDescriptor = ListSerializer(Int.Companion.serializer()).descriptor
    @JvmField val stringListDescriptor: SerialDescriptor = ListSerializer(String.Companion.serializer()).descriptor
    /**
     * Primitive arrays have their own serializers, separate from ListSerializer, so these
     * descriptors are distinct from the list descriptors above.
     */
    @JvmField val booleanArrayDescriptor: SerialDescriptor = BooleanArraySerializer().descriptor
    @JvmField val charArrayDescriptor: SerialDescriptor = CharArraySerializer().descriptor
    @JvmField val doubleArrayDescriptor: SerialDescriptor = DoubleArraySerializer().descriptor
    @JvmField val floatArrayDescriptor: SerialDescriptor = FloatArraySerializer().descriptor
    @JvmField val intArrayDescriptor: SerialDescriptor = IntArraySerializer().descriptor
    @JvmField val longArrayDescriptor: SerialDescriptor = LongArraySerializer().descriptor
    /**
     * Array<String> is a generic object array, so it needs the element class as well as the
     * element serializer.
     */
    @JvmField val stringArrayDescriptor: SerialDescriptor = ArraySerializer(String::class, String.Companion.serializer()).descriptor
}
