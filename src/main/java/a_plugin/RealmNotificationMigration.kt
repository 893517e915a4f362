/*
 * Upgrades the NotificationCenterItemDb Realm schema when the stored version is below 62.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class RealmNotificationMigration : RealmMigration {
  override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    if (oldVersion < 62L) {
      // A missing class yields null, so the safe calls skip every change.
      realm.schema["NotificationCenterItemDb"]
        ?.renameField("id", "localId")
        ?.addField("remoteId", String::class.java)
        ?.setNullable("validUntilInMillis", /* nullable */ true)
    }
  }

  companion object
}
