/*
 * Realm schema migration that adds a String field named name to the AccessoryDb class when
 * upgrading from any schema version below 54.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class AccessoryNameMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val migration54 = 54L
        if (oldVersion < migration54) {
            realm.schema.get("AccessoryDb")?.addField("name", String::class.java)
        }
    }

    companion object
}
