package a_plugin

/**
 * This is a public top-level value, so code outside this file can read it.
 */
val DEFAULT_VALUE = 0

/**
 * Logging tag for constraint tracking.
 */
private val ConstraintTrackerTag = AppLogger3.tagWithPrefix("ConstraintTracker")
