/*
 * Realm migration that adds the CustomerRecipeDb class when upgrading from a schema version below
 * 12.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class CustomerRecipeMigration3 : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // From version 12 on the class already exists, so it is not created again; newVersion is
        // not consulted.
        if (oldVersion < 12) {
            val schema = realm.schema.create("CustomerRecipeDb")
            schema.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            schema.addField("title", String::class.java, FieldAttribute.REQUIRED)
            schema.addField("imageUrl", String::class.java, FieldAttribute.REQUIRED)
        }
    }

    companion object
}
