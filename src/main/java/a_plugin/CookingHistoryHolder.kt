/*
 * Holds one CookingHistoryRepository reference for code inside this module.
 */
package a_plugin

internal class CookingHistoryHolder(
    val cookingHistoryRepository: CookingHistoryRepository
)
