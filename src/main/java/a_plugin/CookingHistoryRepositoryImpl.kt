/*
 * Implements CookingHistoryRepository around a realm provider and two mapper dependencies, and
 * declares no members of its own.
 */
package a_plugin

class CookingHistoryRepositoryImpl(
    private val realmProvider: RealmProvider,
    private val cookingHistoryDbToCookingHistoryEntryMapper: CookingHistoryDbMapper,
    private val cookingHistoryEntryToCookingHistoryDbMapper: CookingHistoryEntryToDbMapper
) : CookingHistoryRepository {
}
