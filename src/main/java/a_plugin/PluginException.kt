/*
 * Open exception that passes an optional message and cause to `ApiIOException`; `JvmOverloads`
 * adds matching Java constructors.
 */
package a_plugin

open class PluginException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    ApiIOException(message = message, cause = cause)
