package com.evromex.android.remotemonitoring

/** What RemoteMonitoringCookingActivityWorker does with a pushed cooking activity. */
enum class CookingActivityAction { Insert, InsertAsStale, Delete, NoOp }
