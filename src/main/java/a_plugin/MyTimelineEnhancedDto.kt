/*
 * Serializable timeline of enhanced day entries, decoded as an empty list when myDays is absent.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class MyTimelineEnhancedDto(
  val myDays: List<MyDayEnhancedDto> = emptyList()
)
