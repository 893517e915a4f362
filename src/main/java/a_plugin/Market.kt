package a_plugin

/**
 * Value type: equality and hashing compare all five fields.
 */
data class Market(
    val marketCode: String,
    val countryCode: String,
    val languages: List<String>,
    val marketUrl: String,
    val awsRegion: String
)
