/*
 * Holds one schema in three text forms: JSON Schema, Kotlin and Swift.
 */
package a_plugin

data class SchemaDescriptor(
    val jsonSchema :String,
    val kotlinDataClass :String,
    val swiftStruct:String
)
