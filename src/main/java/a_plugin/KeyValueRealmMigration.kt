/*
 * Realm migration that acts only when upgrading from version 1. It creates the KeyValueDb class
 * with a required primary-key key and a required value if the class is missing. It then copies
 * every shared-preferences entry into it.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class KeyValueRealmMigration(
    private val sharedPreferencesDataSource: SharedPrefsStore,
) : RealmMigration {

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        // newVersion is never consulted, and any other oldVersion leaves the schema untouched.
        if (oldVersion == 1L) {
            val dynamicRealmSchema = realm.schema
            if (dynamicRealmSchema.get("KeyValueDb") == null) {
                dynamicRealmSchema.create("KeyValueDb")
                    .addField("key",
                        String::class.java, *arrayOf(*
                        arrayOf( FieldAttribute.PRIMARY_KEY,FieldAttribute.REQUIRED))).addField("value",
                        String::class.java,*arrayOf( FieldAttribute.REQUIRED))

            }
            // blockingGet holds the migration thread until all preferences have been read.
            val data= sharedPreferencesDataSource.getAll().blockingGet()
            for (key in data.keys) {
                val value = data[key]

                // key is the primary key, so an entry whose key already exists in KeyValueDb makes
                // createObject throw.
                realm.createObject("KeyValueDb", key).setString("value", value)

            }


        }
    }

    companion object {
    }
}
