/*
 * Realm migration that, for databases below version 55, renames two CampaignDb fields and drops
 * two others.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class CampaignDbMigration: RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 55) {
            // If CampaignDb is missing from the schema, the apply block is skipped.
            realm.schema["CampaignDb"]?.apply {
                renameField("accessoryId", "utensilId")
                removeField("type")
                removeField("viewType")
                renameField("campaignRef", "campaignId")
            }
        }
    }
}
