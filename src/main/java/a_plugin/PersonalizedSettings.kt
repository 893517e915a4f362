/*
 * Holds a personalization flag, defaulting to false, with optional cluster and cohort.
 */
package a_plugin

data class PersonalizedSettings(
    val personalized: Boolean? = false,
    val cluster: String?,
    val cohort: String?
)
