/*
 * Realm migration step for versions below 44. It adds a DevicesAndAccessoriesDb class and links it
 * to RecipeDetailsDb as a list field.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class DevicesAndAccessoriesMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 44) {
            // The lookup fails before anything is created, so a missing RecipeDetailsDb leaves the
            // schema untouched.
            val recipeDetailsDbSchema = realm.schema.get("RecipeDetailsDb")
                ?: throw IllegalArgumentException("Could not resolve schema with name: RecipeDetailsDb".toString())
            val devicesAndAccessoriesDbSchema = realm.schema.create("DevicesAndAccessoriesDb")
            // id is non-null but is not a primary key, so duplicate ids are allowed.
            devicesAndAccessoriesDbSchema.addField("id", String::class.java, FieldAttribute.REQUIRED)
            devicesAndAccessoriesDbSchema.addField("name", String::class.java)
            devicesAndAccessoriesDbSchema.addField("iconUrl", String::class.java)
            devicesAndAccessoriesDbSchema.addField("notation", String::class.java)
            devicesAndAccessoriesDbSchema.addField("optional", Boolean::class.javaPrimitiveType!!)
            // The list field lets each RecipeDetailsDb object hold any number of
            // DevicesAndAccessoriesDb entries, including none.
            recipeDetailsDbSchema.addRealmListField("devicesAndAccessories", devicesAndAccessoriesDbSchema)
        }
    }

    companion object {
    }
}
