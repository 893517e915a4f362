/*
 * A Repository that holds a RealmProvider and a Mapper2 and declares no members of its own.
 */
package a_plugin

class RealmMapperRepository2(private val realmProvider: RealmProvider, private val mapper: Mapper2) : Repository {
}
