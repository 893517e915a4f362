package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

/**
 * Agrega el campo requerido workStatus a CustomerRecipeDb en esquemas anteriores a la versión 32.
 */
class WorkStatusMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only schemas older than 32 are changed. If CustomerRecipeDb is absent, get returns null
        // and nothing is added.
        if (oldVersion < 32) {
            realm.schema.get("CustomerRecipeDb")
                ?.addField("workStatus", String::class.java, FieldAttribute.REQUIRED)
        }
    }

    companion object
}
