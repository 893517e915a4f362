/*
 * Realm migration that, for any database older than schema version 52, creates the AccessoryDb
 * class with an id, two string lists, two ownership flags and an image URL.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class AccessoryRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only oldVersion is checked; newVersion is ignored, so every upgrade from below 52
        // creates the class.
        if (oldVersion < 52) {
            val realmSchema = realm.schema.create("AccessoryDb")

            realmSchema
                .addField("id", String::class.java)
                .addRealmListField("utensilCatalogUids", String::class.java)
                .addRealmListField("compatibleDevices", String::class.java)
                .addField("hasSerialNumber", Boolean::class.java)
                .addField("imageUrl", String::class.java)
                .addField("isOwned", Boolean::class.java)
        }
    }

    companion object
}
