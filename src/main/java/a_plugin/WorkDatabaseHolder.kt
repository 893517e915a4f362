package a_plugin

import androidx.work.impl.WorkDatabase

/*
 * A class to hold a strong reference to the WorkManager database.
 */
class WorkDatabaseHolder(
    private val workDatabase: WorkDatabase
)
