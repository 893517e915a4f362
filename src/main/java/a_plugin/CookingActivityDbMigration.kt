/*
 * Realm migration step that creates the CookingActivityDb class when upgrading from a schema
 * version below 34. Later steps and saved objects rely on the field names and nullability set
 * here.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class CookingActivityDbMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // This runs for every starting version below 34, so an upgrade from, say, 20 to 50 still
        // creates the class.
        if (oldVersion < 34) {
            val cookingActivityDbSchema = realm.schema.create("CookingActivityDb")
            // The boxed Integer type combined with REQUIRED gives a non-null integer primary key.
            cookingActivityDbSchema.addField("id", Int::class.javaObjectType, *arrayOf(FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED))
            cookingActivityDbSchema.addField("endTimestamp", Date::class.java, *arrayOf(FieldAttribute.REQUIRED))
            // A primitive boolean field can never be null, so it needs no REQUIRED attribute.
            cookingActivityDbSchema.addField("isTimeEstimated", Boolean::class.javaPrimitiveType!!)
            cookingActivityDbSchema.addField("state", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
            // String fields added without REQUIRED, from here on, accept null values.
            cookingActivityDbSchema.addField("primaryInfo", String::class.java)
            cookingActivityDbSchema.addField("secondaryInfo", String::class.java)
            cookingActivityDbSchema.addField("separator", String::class.java)
            cookingActivityDbSchema.addField("icon", String::class.java)
            cookingActivityDbSchema.addField("leadingInfoText", String::class.java)
            cookingActivityDbSchema.addField("trailingInfoText", String::class.java)
        }
    }

    companion object {
    }
}
