/*
 * Holds a basis value plus min and max factors, each defaulting to 10.
 */
package a_plugin

data class ResistanceConfig(
    val basis: Float,
    val factorAtMin: Float = 10.0f,
    val factorAtMax: Float = 10.0f,
)
