/*
 * Immutable recipe record; data-class equality, hashing and copy cover all six properties.
 */
package a_plugin

import java.util.Date

data class CustomerRecipe(
    val id: String,
    val createdAt: Date,
    val title: String,
    val imageUrl: String?,
    val workStatus: WorkStatus,
    val totalTime: String?,
)
