/*
 * Implements PersyStore from a RealmProvider and a PersyDbMapper, and has no body of its own.
 */
package a_plugin

class PersyRepository(
    val realmProvider: RealmProvider,
    val persyDbMapper: PersyDbMapper,
) : PersyStore
