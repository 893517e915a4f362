/*
 * Migrates the Realm schema for databases older than version 59: CampaignDb's text field becomes
 * bannerText, end is dropped, and five nullable String fields for the extended banner and testing
 * variant are added.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class CampaignMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 59) {
            val campaignSchema = realm.schema.get("CampaignDb")
            // A schema with no CampaignDb class is left as it is, so the migration does not fail.
            if (campaignSchema != null) {

                campaignSchema
                    .renameField("text", "bannerText")
                    .removeField("end")
                    .addField("extendedBannerTitle", String::class.java)
                    .addField("extendedBannerSubTitle", String::class.java)
                    .addField("extendedBannerText", String::class.java)
                    .addField("extendedBannerLinkText", String::class.java)
                    .addField("testingVariant", String::class.java)

            }
        }
    }

    companion object
}
