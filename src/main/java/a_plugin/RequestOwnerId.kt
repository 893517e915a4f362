package a_plugin

/**
 * Identifies owner of requests
 */
data class RequestOwnerId(val id: String)
