package a_plugin

/**
 * The owner of a DeepLinkActionMapper built as an error handler (kind 29).
 */
interface ErrorHandlingDelegate
