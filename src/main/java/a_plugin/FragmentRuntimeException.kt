/*
 * Base runtime exception carrying the fragment involved and an optional message.
 */
package a_plugin

abstract class FragmentRuntimeException(val fragment: BaseFragment, message: String? = null) : RuntimeException(message)
