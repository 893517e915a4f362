package a_plugin

import android.content.Context

/**
 * Configuration used to open a database. Build it through Builder so the callback and name rules
 * are checked.
 */
class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: DatabaseCallback,
    @JvmField val useNoBackupDirectory: Boolean = false,
    @JvmField val allowDataLossOnRecovery: Boolean = false
) {
    /**
     * Builder for a [DatabaseConfiguration].
     */
    open class Builder(context: Context) {
        /**
         * Android context
         */
        @JvmField
        val context: Context

        /**
         * Name of the database file.
         */
        @JvmField
        var name: String? = null

        /**
         * The callback passed on to the configuration.
         */
        @JvmField
        var callback: DatabaseCallback? = null

        /**
         * `true` to use no backup folder instead of default folder.
         */
        @JvmField
        var useNoBackupDirectory = false

        @JvmField
        var allowDataLossOnRecovery = false

        init {
            this.context = context
        }

        /**
         * Creates the configuration object with given values.
         *
         * @return The [DatabaseConfiguration] instance.
         * @throws IllegalArgumentException if callback is `null` or if `useNoBackupDirectory` is
         * `true` and `name` is `null` or empty.
         */
        fun build(): DatabaseConfiguration {
            // Rejected here so a configuration can never exist without a callback.
            requireNotNull(callback) { "Must set a callback to create the configuration." }
            // The no-backup directory needs a file name, so both null and "" are rejected when it
            // is on.
            require(!(useNoBackupDirectory && (name.isNullOrEmpty()))) { "Must set a non-null database name " + "to a configuration that uses the no backup directory." }
            // The callback cannot be null at this point because requireNotNull passed.
            return DatabaseConfiguration(
                context, name, callback!!,
                useNoBackupDirectory,
                allowDataLossOnRecovery
            )
        }
    }

    companion object
}
