/*
 * Serializable wrapper with an optional code, message and day content, all null by default.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
internal data class LocalizedMyDayEnhancedDto(
    val code: String? = null,
    val content: MyDayEnhancedDto? = null,
    val message: String? = null,
)
