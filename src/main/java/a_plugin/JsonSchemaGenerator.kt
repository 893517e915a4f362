/*
 * Builds a JSON Schema for a kotlinx.serialization SerialDescriptor as a JsonObject. The public
 * entry adds the schema header and a title, then copies in what nullableSchema returns.
 * nullableSchema wraps schemaFor and widens the type to allow null when the descriptor is
 * nullable. schemaFor maps each descriptor kind to a schema. It goes back through nullableSchema
 * for list items, map values and class properties, so nullability is handled at every nested
 * level. The object holds no state.
 */
package a_plugin

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal object JsonSchemaGenerator {

    fun jsonSchema(descriptor: SerialDescriptor): JsonObject = buildJsonObject {
        put("\$schema", "https://json-schema.org/draft/2020-12/schema")
        put("title", descriptor.serialName)
        nullableSchema(descriptor).forEach { (key, value) -> put(key, value) }
    }

    /**
     * Generates a schema for the descriptor, making it nullable when appropriate
     */
    private fun nullableSchema(descriptor: SerialDescriptor): JsonObject {
        // The descriptor's kind is the same whether or not it is nullable, so schemaFor gives the
        // plain schema and only the type entry is rewritten here.
        return if (descriptor.isNullable) {
            val innerSchema = schemaFor(descriptor)
            val typeValue = innerSchema["type"]
            buildJsonObject {
                innerSchema.forEach { (key, value) ->
                    if (key != "type") put(key, value)
                }
                // Keys other than type are copied first, so type comes last in key order. For
                // example, {"type":"integer"} becomes {"type":["integer","null"]}, and an existing
                // type array gets "null" appended. With no type key at all, "nullable": true is
                // added instead.
                when (typeValue) {
                    is JsonPrimitive -> putJsonArray("type") {
                        add(typeValue)
                        add("null")
                    }
                    is JsonArray -> putJsonArray("type") {
                        typeValue.forEach { add(it) }
                        add("null")
                    }
                    else -> put("nullable", true)
                }
            }
        } else {
            schemaFor(descriptor)
        }
    }

    private fun typeSchema(type: String): JsonObject = buildJsonObject { put("type", type) }

    /**
     * As an expression, the when must cover every SerialKind, so each primitive, structure, enum,
     * polymorphic and contextual kind has a branch.
     */
    private fun schemaFor(descriptor: SerialDescriptor): JsonObject = when (descriptor.kind) {
        PrimitiveKind.BOOLEAN -> typeSchema("boolean")

        PrimitiveKind.STRING, PrimitiveKind.CHAR -> typeSchema("string")

        // All four integral kinds share one schema, so the schema does not bound the value range.
        PrimitiveKind.BYTE, PrimitiveKind.SHORT, PrimitiveKind.INT, PrimitiveKind.LONG
            -> typeSchema("integer")

        PrimitiveKind.FLOAT, PrimitiveKind.DOUBLE -> typeSchema("number")

        // The allowed values are the element names, which for an enum are its entries' serial
        // names. For example, entries A and B give "enum": ["A","B"].
        SerialKind.ENUM -> buildJsonObject {
            put("type", "string")
            putJsonArray("enum") {
                repeat(descriptor.elementsCount) { add(descriptor.getElementName(it)) }
            }
        }

        // A list descriptor has a single element descriptor, at index 0, that describes every
        // item.
        StructureKind.LIST -> buildJsonObject {
            put("type", "array")
            putJsonObject("items") {
                nullableSchema(descriptor.getElementDescriptor(0)).forEach { (key, value) -> put(key, value) }
            }
        }

        // In a map descriptor, index 0 is the key and index 1 is the value. Only the value schema
        // is used, as additionalProperties.
        StructureKind.MAP -> buildJsonObject {
            put("type", "object")
            putJsonObject("additionalProperties") {
                nullableSchema(descriptor.getElementDescriptor(1)).forEach { (key, value) -> put(key, value) }
            }
        }

        StructureKind.CLASS, StructureKind.OBJECT -> buildJsonObject {
            put("type", "object")
            putJsonObject("properties") {
                repeat(descriptor.elementsCount) { idx ->
                    put(descriptor.getElementName(idx), nullableSchema(descriptor.getElementDescriptor(idx)))
                }
            }
            // Elements with default values are optional, and all others are listed as required.
            // For example, fields a and b = 1 give "required": ["a"]. A nullable field without a
            // default is still required, and the list is left out when it would be empty.
            val required = (0 until descriptor.elementsCount)
                .filter { !descriptor.isElementOptional(it) }
                .map { descriptor.getElementName(it) }
            if (required.isNotEmpty()) {
                putJsonArray("required") { required.forEach { add(it) } }
            }
        }

        is PolymorphicKind -> typeSchema("object")

        SerialKind.CONTEXTUAL -> typeSchema("object")
    }
}
