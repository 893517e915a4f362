/*
 * Supplies builder callbacks that write parts of a schema-shaped JSON from a serial descriptor,
 * with kind choosing the part. The parts are element names as a string array, the nullable schema
 * of element 0 or 1, one nested object per element, or a pass-through of an Int index to
 * PluginGeneratedSerialDescriptorKt.a.
 */
package a_plugin

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.putJsonObject

class DescriptorJsonBuilder(
    val descriptor: SerialDescriptor,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as JsonArrayBuilder
                // Kind 0 lists element names in index order, so a descriptor with elements x and y
                // yields ["x","y"].
                for (index in 0 until descriptor.elementsCount) {
                    val element = descriptor.getElementName(index)
                    p1.add(JsonPrimitive(element))
                }
                Unit
            }

            1 -> {
                p1 as JsonObjectBuilder

                // Kinds 1 and 2 need at least one or two elements respectively;
                // getElementDescriptor rejects a missing index.
                for ((key, value) in JsonSchemaGenerator.nullableSchema(descriptor.getElementDescriptor(0))) {
                   p1.put(key, value)
                }
                Unit
            }

            2 -> {
                p1 as JsonObjectBuilder

                for ((key, value) in JsonSchemaGenerator.nullableSchema(descriptor.getElementDescriptor(1))) {
                   p1.put(key, value)
                }
                Unit
            }

            3 -> {
                p1 as JsonObjectBuilder

                for (index in 0 until descriptor.elementsCount) {
                    val element = descriptor.getElementName(index)

                    // Each element's object is filled by a MultiCaseFunction given that element's
                    // index.
                    p1.putJsonObject(element, MultiCaseFunction(descriptor, index, 0))
                }
                Unit
            }

            else -> {
                p1 as Int
                PluginGeneratedSerialDescriptorKt.a(descriptor,p1)
            }
        }


    }
}
