package a_plugin

/**
 * What an error handler answers: whether it handled the error.
 */
data class ErrorHandlingResult(val handled: Boolean)
