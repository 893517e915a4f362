/*
 * Implements DatabaseOperation over a RealmProvider and a DbDtoMapper, and adds no members.
 */
package a_plugin

class RealmMapperRepository(
    val realmProvider: RealmProvider,
    val mapper: DbDtoMapper
):DatabaseOperation{

}
