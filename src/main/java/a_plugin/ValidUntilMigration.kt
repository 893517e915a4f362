/*
 * Realm schema migration that adds validUntilInMillis to NotificationCenterItemDb for databases
 * older than version 30. For existing rows it fills the new field from each row's
 * publishedDateInMillis plus 60 days.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration
import java.util.concurrent.TimeUnit

class ValidUntilMigration : RealmMigration {
    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {

        // Runs only when upgrading from below 30. If NotificationCenterItemDb is absent from the
        // schema, the safe calls skip the whole step.
        if (oldVersion < 30) {
            realm.schema.get("NotificationCenterItemDb")
                ?.addField("validUntilInMillis", Long::class.javaPrimitiveType!!)
                ?.transform { item ->
                    val publishedDateInMillis = item.getLong("publishedDateInMillis")
                    // For example, a published time of 0 gives 5,184,000,000 ms, which is 60 days.
                    val validUntilDateInMillis =
                        publishedDateInMillis.toLong() + VALID_PERIOD_MILLIS
                    item.setLong("validUntilInMillis", validUntilDateInMillis)
                }
        }

    }

    companion object {
        private const val INITIAL_VERSION = 0

        /**
         * 60 days in milliseconds: 60 × 86,400,000 = 5,184,000,000.
         */
        private val VALID_PERIOD_MILLIS = TimeUnit.DAYS.toMillis(60)
    }
}
