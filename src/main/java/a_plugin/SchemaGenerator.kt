package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Builds a [SchemaDescriptor] from a [KSerializer].
 */
internal object SchemaGenerator {

  val schemaJson = Json { }

  /** Derived from [schemaJson]; used to encode the generated JSON schema. */
  val schemaPrettyJson = Json(schemaJson) { prettyPrint = true }

  /** Returns null when schema generation is disabled or any generator fails. */
  fun buildSchema(serializer: KSerializer<*>): SchemaDescriptor? {
    // Outside debug builds this returns null before any generator runs.
    if (!AppEnvironment.current().isDebug) return null
    // Any exception from the three generators yields null, and partial outputs are discarded.
    return runCatching {
      // This local JsonObject shadows the schemaJson property.
      val schemaJson = JsonSchemaGenerator.jsonSchema(serializer.descriptor)
      val modelJson = schemaPrettyJson.encodeToString(JsonObject.serializer(), schemaJson)
      val modelKotlin = KotlinTypeGenerator.generateKotlinTypes(serializer.descriptor).joinToString("\n\n")
      val modelSwift = SwiftTypeGenerator.generateSwiftTypes(serializer.descriptor).joinToString("\n\n")
      SchemaDescriptor(
        jsonSchema = modelJson,
        kotlinDataClass = modelKotlin,
        swiftStruct = modelSwift
      )
    }.getOrNull()
  }
}
