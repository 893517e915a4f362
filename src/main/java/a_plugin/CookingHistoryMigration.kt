/*
 * A Realm migration that runs for databases older than schema 31. It creates a CookingHistoryDb
 * class with required id, title and type strings and an optional image URL. It also links that
 * class to a CookingHistoryDetailsDb object that holds a required timestamp.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class CookingHistoryMigration : RealmMigration {
    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < 31) {
            // The details class is created first because the history class's link field needs its
            // schema.
            val details =
                realm.schema
                    .create("CookingHistoryDetailsDb")
                    .addField("timestamp", Date::class.java, FieldAttribute.REQUIRED)
            realm.schema
                .create("CookingHistoryDb")
                .addField("id", String::class.java, FieldAttribute.REQUIRED)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("imageUrl", String::class.java)
                .addField("type", String::class.java, FieldAttribute.REQUIRED)
                .addRealmObjectField("details", details)
        }
    }

    companion object
}
