package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmObjectSchema

/**
 * Realm schema migration: versions below 17 get the required `clusterDefaultId` field
 * on `VariantClusterDb`.
 */
class RealmSchemaMigration() : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {

        if (oldVersion < 17) {
            // If VariantClusterDb is absent from the schema, get yields null and no field is
            // added.
            val schema: RealmObjectSchema? = realm.schema.get("VariantClusterDb")
            schema?.addField("clusterDefaultId", String::class.java, FieldAttribute.REQUIRED)
        }
    }

    companion object
}
