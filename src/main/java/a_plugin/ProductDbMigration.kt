/*
 * Realm migration that adds the ProductDb class for databases older than version 41.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class ProductDbMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Creates a required string primary key id, a primitive int runtimeInMonths, and required
        // title and description strings.
        if (oldVersion < 41) {
            realm.schema
                .create("ProductDb")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("runtimeInMonths", Int::class.javaPrimitiveType)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("description", String::class.java, FieldAttribute.REQUIRED)
        }
    }

    companion object
}
