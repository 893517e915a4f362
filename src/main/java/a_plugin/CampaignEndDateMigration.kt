/*
 * Realm migration that, when upgrading from schema versions below 56, turns CampaignDb's end field
 * from a date into a Long of epoch milliseconds by copying values through a temporary field.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmMigration

/**
 * This migration does replace CampaignDb end type from Date to Long.
 */
internal class CampaignEndDateMigration : RealmMigration {

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < 56) {

            val campaignDbSchema = realm.schema["CampaignDb"]

            // Nothing happens if the schema has no CampaignDb class.
            campaignDbSchema?.apply {
                addField("temp end", Long::class.javaObjectType)
                realm.where("CampaignDb").findAll().forEach { dynamicRealmObject: DynamicRealmObject ->
                    dynamicRealmObject.setLong("temp end", dynamicRealmObject.getDate("end")?.time ?: 0)
                }
                // The old field must be removed before the temporary one can take the name end.
                removeField("end")
                renameField("temp end", "end")
            }
        }
    }

    companion object
}
