/*
 * Turns a kotlinx.serialization descriptor tree into Kotlin source text for @Serializable data
 * classes and enum classes. generateKotlinTypes seeds an insertion-ordered map, generateSchema
 * walks the descriptor recursively and stores one source string per simple class name, and
 * kotlinTypeName renders the type written for each property. Lists and maps are walked into but
 * produce no declaration of their own, and primitive kinds produce nothing.
 */
package a_plugin

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

object KotlinTypeGenerator {
    /** The Kotlin declarations of the descriptor's class and of each class it contains, outer first. */
    fun generateKotlinTypes(descriptor: SerialDescriptor): List<String> =
        LinkedHashMap<String, String>().also { generateSchema(descriptor, it) }.values.filter { it.isNotEmpty() }

    @JvmStatic
    fun generateSchema(
        descriptor: SerialDescriptor,
        classes: LinkedHashMap<String, String>
    ) {
        // Keeps only the simple name: "com.example.User?" becomes "User", and an empty serial name
        // becomes "Anonymous". Classes with the same simple name share one key, so only the first
        // one seen is declared.
        val className = descriptor.serialName.substringBefore("?").substringAfterLast('.')
            .ifEmpty { "Anonymous" }

        when (descriptor.kind) {
            StructureKind.CLASS,
            StructureKind.OBJECT -> {
                // Reserving the key before building the text stops a self-referencing class at
                // this check, and since a LinkedHashMap keeps a key's first position when its
                // value is replaced, the outer class stays ahead of the classes its properties
                // add.
                if (className !in classes) {
                    classes[className] = "" // placeholder to prevent recursion loops
                    val propsString = buildString {
                        append("@Serializable\n")
                        append("data class $className(\n")

                        for (i in 0 until descriptor.elementsCount) {
                            val name = descriptor.getElementName(i)
                            val elementDescriptor = descriptor.getElementDescriptor(i)
                            val typeName = kotlinTypeName(elementDescriptor)

                            append("    val $name: $typeName")
                            // Optional elements get a default so the generated class can be built
                            // without them: nullable ones default to null, the rest by kind, e.g.
                            // an optional Long gets " = 0L".
                            if (descriptor.isElementOptional(i)) {
                                append(" = ")
                                append(
                                    if (!elementDescriptor.isNullable) {
                                        when (elementDescriptor.kind) {
                                            PrimitiveKind.BOOLEAN -> "false"
                                            PrimitiveKind.STRING,
                                            PrimitiveKind.CHAR -> "\"\""

                                            PrimitiveKind.BYTE,
                                            PrimitiveKind.SHORT,
                                            PrimitiveKind.INT,
                                                -> "0"

                                            PrimitiveKind.LONG -> "0L"
                                            PrimitiveKind.FLOAT -> "0f"
                                            PrimitiveKind.DOUBLE -> "0.0"
                                            StructureKind.LIST -> "emptyList()"
                                            StructureKind.MAP -> "emptyMap()"
                                            else -> "null"
                                        }
                                    } else {
                                        "null"
                                    }
                                )
                            }
                            // Every property, the last included, ends in a comma; Kotlin accepts
                            // the trailing comma before the closing parenthesis.
                            appendLine(",")

                            // Recursing after the property is written adds any class or enum it
                            // uses, directly or inside a list or map, to the map after this one.
                            generateSchema(
                                elementDescriptor,
                                classes
                            )
                        }

                        append(")")
                    }
                    classes[className] = propsString
                }
            }

            SerialKind.ENUM -> {
                // Enums need no placeholder because their entries are not walked.
                if (className !in classes) {
                    val enumString = buildString {
                        append("@Serializable\n")
                        append("enum class $className {\n")

                        for (i in 0 until descriptor.elementsCount) {
                            val elementName = descriptor.getElementName(i)
                            append("    ")
                            append(elementName)
                            // Entries are separated by commas with none after the last, so entries
                            // A and B give "    A,\n    B\n}".
                            if (i < descriptor.elementsCount - 1) {
                                append(",\n")
                            } else {
                                append("\n")
                            }
                        }

                        append("}")
                    }
                    classes[className] = enumString
                }
            }

            StructureKind.LIST -> {
                // Only the element type at index 0 is walked.
                generateSchema(descriptor.getElementDescriptor(0), classes)
            }

            StructureKind.MAP -> {
                // Index 0 is the key descriptor and index 1 the value descriptor.
                generateSchema(descriptor.getElementDescriptor(0), classes)
                generateSchema(descriptor.getElementDescriptor(1), classes)
            }

            else -> {}
        }
    }

    @JvmStatic
    fun kotlinTypeName(
        descriptor: SerialDescriptor
    ): String {
        // Char is written as String, matching the "" default given to it; any kind not listed is
        // also written as String.
        val baseName = when (descriptor.kind) {
            PrimitiveKind.STRING -> "String"
            PrimitiveKind.CHAR -> "String"
            PrimitiveKind.BYTE -> "Byte"
            PrimitiveKind.SHORT -> "Short"
            PrimitiveKind.INT -> "Int"
            PrimitiveKind.LONG -> "Long"
            PrimitiveKind.FLOAT -> "Float"
            PrimitiveKind.DOUBLE -> "Double"
            PrimitiveKind.BOOLEAN -> "Boolean"
            StructureKind.CLASS,
            StructureKind.OBJECT,
            SerialKind.ENUM -> descriptor.serialName.substringBefore("?").substringAfterLast('.')
                .ifEmpty { "Anonymous" }

            // Nested types render recursively, e.g. a map from String to a nullable list of Int
            // becomes Map<String, List<Int>?>.
            StructureKind.LIST -> "List<${kotlinTypeName(descriptor.getElementDescriptor(0))}>"
            StructureKind.MAP -> "Map<${kotlinTypeName(descriptor.getElementDescriptor(0))}, ${
                kotlinTypeName(
                    descriptor.getElementDescriptor(1)
                )
            }>"

            else -> "String"
        }

        // Nullability comes from the descriptor itself, which is why the serial name's ? suffix is
        // stripped above; a nullable Int becomes Int?.
        return baseName + if (descriptor.isNullable) "?" else ""
    }
}
