/*
 * Realm schema migration that, when upgrading from any schema version below 14, adds a required
 * Date field named createdAt to the CustomerRecipeDb class.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

import java.util.Date

class CustomerRecipeMigration : RealmMigration {
    companion object {
        const val CUSTOMER_RECIPE_DB = "CustomerRecipeDb"
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 14) {
            realm.schema.apply {
                val schema = get(CUSTOMER_RECIPE_DB)
                // get returns null when the class is not in the schema, and then no field is
                // added.
                schema?.addField(
                    "createdAt",
                    Date::class.java,
                    FieldAttribute.REQUIRED
                )
            }
        }
    }
}
