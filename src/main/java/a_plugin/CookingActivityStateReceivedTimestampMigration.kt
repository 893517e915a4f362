/*
 * Adds a required Date field, stateReceivedTimestamp, to the CookingActivityDb schema when
 * migrating from a version below 42. From 42 on it does nothing, and a missing CookingActivityDb
 * class throws IllegalArgumentException.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class CookingActivityStateReceivedTimestampMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion >= 42) {
            return
        }

        val cookingActivityDbSchema = realm.schema.get("CookingActivityDb")
            ?: throw IllegalArgumentException("Could not resolve schema with name: CookingActivityDb")
        cookingActivityDbSchema.addField("stateReceivedTimestamp", Date::class.java, FieldAttribute.REQUIRED)
    }

    companion object
}
