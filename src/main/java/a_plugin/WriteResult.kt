package a_plugin

data class WriteResult(
    val response: NetworkResponse?
) {
    /**
     * An empty companion gives a receiver for WriteResult.Companion extension functions.
     */
    companion object
}
