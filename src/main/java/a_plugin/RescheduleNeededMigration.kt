/*
 * Migration that records a reschedule_needed flag. A target version of 10 or later stores it as a
 * row through insertPreference with value 1. Earlier targets write it as true into the
 * androidx.work.util.preferences shared preferences file.
 */
package a_plugin

import android.content.Context

class RescheduleNeededMigration(
    val context: Context,
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: Database) {
        if (endVersion >= 10) {
            db.insertPreference(arrayOf<Any>("reschedule_needed", 1))
        } else {
            context.getSharedPreferences("androidx.work.util.preferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("reschedule_needed", true)
                .apply()
        }
    }
}
