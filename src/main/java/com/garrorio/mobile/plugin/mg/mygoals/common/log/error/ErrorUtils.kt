package com.garrorio.mobile.plugin.mg.mygoals.common.log.error

/**
 * Error utilities.
 */
object ErrorUtils {

    /**
     * Returns the class name for the given object. Example, for a *ResourceNotFoundException*
     * class, it might return its fully qualified name, including the package.
     * @param obj The object to retrieve the class from.
     * @param full Also include the full qualified name in the given class.
     * @param def The default value to use if the object or its name is *null*.
     * @return The class name.
     */
    fun getClassName(obj: Any?, full: Boolean = true, def: String = "Class") =
        (if (full) obj?.let { it::class.qualifiedName } else obj?.let { it::class.simpleName })
            ?: def


    /**
     * Returns the message for the given error.
     * @param error The exception to retrieve the message from.
     * @param showClassName Also include the class name on the message.
     * @return The exception message.
     */
    fun getMessage(error: Throwable, showClassName: Boolean = true) = error.let {
        // A null or blank message falls back to the simple class name, which itself falls back to
        // `Class`. The result is therefore never empty.
        val message = it.message
        val name = getClassName(it, false)
        // With showClassName a message reads like `IllegalStateException: msg`.
        message?.takeIf { str -> !str.isBlank() }
            ?.let { msg -> if (showClassName) "$name: $msg" else msg }
            ?: name
    }

    /**
     * Returns the stack trace of the given error.
     * @param error The exception to retrieve the stack trace from.
     * @return The exception stack trace.
     */
    fun getStackTrace(error: Throwable?) = error?.let {
        // Trimming drops the trailing line break, and a null error gives an empty string.
        @OptIn(ExperimentalStdlibApi::class)
        it.stackTraceToString().trim()
    } ?: ""

}
