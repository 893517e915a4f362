/*
 * Local notification center store built from a Realm provider and two mappers, one to and one from
 * the database record type.
 */
package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb

internal class NotificationCenterRepositoryImpl(
  val realmProvider: RealmProvider,
  val notificationCenterItemToDbMapper: NotificationCenterItemMapper2,
  val notificationCenterItemFromDbMapper: NotificationCenterItemFromDbMapper
) : NotificationCenterLocalDataSource {

  /**
   * Overwrites seven content fields of this record in place with other's values.
   */
  fun NotificationCenterItemDb.copyFields(other: NotificationCenterItemDb) {
    this.title = other.title
    this.message = other.message
    this.imageUrl = other.imageUrl
    this.topic = other.topic
    this.link = other.link
    this.type = other.type
    this.validUntilInMillis = other.validUntilInMillis
  }

  companion object
}
