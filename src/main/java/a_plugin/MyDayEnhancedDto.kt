/*
 * Serializable day record with optional key, id and title, and planned recipe entries that default
 * to an empty list.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class MyDayEnhancedDto(
    val dayKey: String? = null,
    val id: String? = null,
    val title: String? = null,
    val plannedRecipes: List<PlannedRecipeEntryDto> = emptyList(),
)
