/*
 * Realm migration step that creates SegmentDb when upgrading from a version below 47. It is keyed
 * by a required cluster string and holds a list of cohort strings.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class SegmentDbMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 47) {
            val segmentsDbSchema = realm.schema.create("SegmentDb")
            segmentsDbSchema.addField("cluster", String::class.java, *arrayOf(FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY))
            // A list of plain strings, not of linked objects, so cohorts are stored directly on
            // each segment.
            segmentsDbSchema.addRealmListField("cohorts", String::class.java)
        }
    }

    companion object {
    }
}
