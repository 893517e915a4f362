/*
 * A Realm migration for databases older than version 16. It creates VariantClusterDb with two
 * required string fields and links it from RecipeDetailsDb as a list.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class RecipeDbMigration2 : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 16) {
            realm.schema.apply {
                val recipeDeatils = get("RecipeDetailsDb")
                create("VariantClusterDb")
                    .apply {
                        addField("uid", String::class.java, FieldAttribute.REQUIRED)
                        addField("clusterType", String::class.java, FieldAttribute.REQUIRED)
                    }
                    .also {
                        // If RecipeDetailsDb is missing, the class is still created but no list
                        // field is added.
                        recipeDeatils?.addRealmListField("variantCluster", it)
                    }
            }
        }
    }

    companion object
}
