/*
 * Turns a kotlinx.serialization descriptor tree into Swift source text. Classes and objects become
 * Codable structs, and enums become String-backed Codable enums. collectDeclarations walks the
 * tree depth first into an insertion-ordered map keyed by simple type name. swiftTypeName supplies
 * the Swift type written for each property.
 */
package a_plugin

import java.util.LinkedHashMap

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

object SwiftTypeGenerator {
    /** The Swift declarations of the descriptor's type and of each type it contains, outer first. */
    fun generateSwiftTypes(descriptor: SerialDescriptor): List<String> =
        LinkedHashMap<String, String>().also { collectDeclarations(descriptor, it) }.values.filter { it.isNotEmpty() }

    /**
     * A nullable class named a.b.User gives User?, a list of Int gives [Int32] and a map from
     * String to Long gives [String: Int64]. Kinds not listed fall back to String.
     */
    fun swiftTypeName(descriptor: SerialDescriptor): String {
        val base = when (descriptor.kind) {
            PrimitiveKind.BOOLEAN -> "Bool"
            PrimitiveKind.STRING, PrimitiveKind.CHAR -> "String"
            PrimitiveKind.BYTE -> "Int8"
            PrimitiveKind.SHORT -> "Int16"
            PrimitiveKind.INT -> "Int32"
            PrimitiveKind.LONG -> "Int64"
            PrimitiveKind.FLOAT -> "Float"
            PrimitiveKind.DOUBLE -> "Double"
            SerialKind.ENUM, StructureKind.CLASS, StructureKind.OBJECT -> {
                // Only the part after the last dot is kept, so a name ending in a dot becomes
                // Anonymous.
                descriptor.serialName
                    .removeSuffix("?")
                    .substringAfterLast('.')
                    .ifEmpty { "Anonymous" }
            }
            StructureKind.LIST -> {
                "[${swiftTypeName(descriptor.getElementDescriptor(0))}]"
            }
            StructureKind.MAP -> {
                "[${swiftTypeName(descriptor.getElementDescriptor(0))}: ${swiftTypeName(descriptor.getElementDescriptor(1))}]"
            }
            else -> "String"
        }
        return if (descriptor.isNullable) "$base?" else base
    }

    fun collectDeclarations(descriptor: SerialDescriptor, out: LinkedHashMap<String, String>) {
        // Keys are simple names, so a type sharing its simple name with one already collected is
        // not emitted.
        val structName = descriptor.serialName.removeSuffix("?").substringAfterLast('.').ifEmpty { "Anonymous" }
        when (descriptor.kind) {
            StructureKind.CLASS, StructureKind.OBJECT -> {
                if (structName in out) return
                out[structName] = ""  // guard against recursion
                // The placeholder is stored before members are visited, which also puts the outer
                // struct ahead of nested ones in the map's order.
                buildString {
                    appendLine("struct $structName: Codable {")
                    for (i in 0 until descriptor.elementsCount) {
                        val name = descriptor.getElementName(i)
                        val elementDescriptor = descriptor.getElementDescriptor(i)
                        appendLine("    let $name: ${swiftTypeName(elementDescriptor)}")
                        // Each member's own declarations are collected after its property line is
                        // written.
                        collectDeclarations(elementDescriptor, out)
                    }
                    append("}")
                }.also { out[structName] = it }
            }
            SerialKind.ENUM -> {
                if (structName in out) return
                // Enums need no placeholder because their cases are not descended into.
                buildString {
                    appendLine("enum $structName: String, Codable {")
                    for (i in 0 until descriptor.elementsCount) {
                        appendLine("    case ${descriptor.getElementName(i)}")
                    }
                    append("}")
                }.also { out[structName] = it }
            }
            // Recurse into element descriptors so nested custom DTOs are still emitted
            StructureKind.LIST -> collectDeclarations(descriptor.getElementDescriptor(0), out)
            StructureKind.MAP -> {
                collectDeclarations(descriptor.getElementDescriptor(0), out)
                collectDeclarations(descriptor.getElementDescriptor(1), out)
            }
            else -> Unit
        }
    }
}
